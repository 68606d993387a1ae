/*
 * A plain bean of four strings with public getters and setters and no checks, so each field stays
 * null until its setter runs.
 */
package com.nordelor.birthday.callscreen.weight;

/**
 * One entry of the phone's contacts, as ContactLoader reads it.
 */
public class Contact {
    private String id;
    private String name;
    /**
     * The call screen shows the name of a contact whose phone matches the call's number.
     */
    private String phone;
    private String email;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
