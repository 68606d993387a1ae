/*
 * Holds a nested, serializable data tree: a status code, then a data block with a count and a list
 * of entries. Each entry carries an id, a title, strings for caller, answer, refuse, portrait,
 * preview and video, and a check flag. All three classes implement Serializable, so the whole tree
 * can go through Java serialization together.
 */
package com.nordelor.birthday.callscreen.weight

import android.view.View
import visibility.VisibilityListener
import java.io.Serializable

class Bean : Serializable {


    var status_code = 0
    var data: DataBean? = null

    class DataBean : Serializable {
        var count = 0
        /**
         * Null until set. count is a separate Int and is not taken from the list's size.
         */
        var list: List<ListBean>? = null

        /**
         * Entries also implement VisibilityListener, but all three of its methods do nothing, and
         * the visibility percentage is always 0.
         */
        class ListBean : Serializable, VisibilityListener {
            var id = 0
            var title: String? = null

            var caller: String? = null
            var answer: String? = null
            var refuse: String? = null
            var portrait: String? = null
            var preview: String? = null
            var video: String? = null
            var isCheck = false

            override fun setActive(newActiveView: View, newActiveIndex: Int) {

            }

            override fun deactivate(newActiveView: View, newActiveIndex: Int) {

            }

            override fun getVisibilityPercents(view: View): Int {
                return 0
            }

            /**
             * Fields print in the order title, id, caller, portrait, refuse, answer, preview,
             * video, isCheck. A null string prints as caller='null'.
             */
            override fun toString(): String {
                return "ListBean{" +
                        "title='" + title + '\'' +
                        ", id=" + id +
                        ", caller='" + caller + '\'' +
                        ", portrait='" + portrait + '\'' +
                        ", refuse='" + refuse + '\'' +
                        ", answer='" + answer + '\'' +
                        ", preview='" + preview + '\'' +
                        ", video='" + video + '\'' +
                        ", isCheck=" + isCheck +
                        '}'
            }
        }
    }
}
