// Stand-in for OkGo's Progress (see com.lzy.okgo.OkGo): the share of a download written so far.
package com.lzy.okgo.model;

public class Progress {
    /** From 0 to 1. */
    public float fraction;
}
