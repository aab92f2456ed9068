package app.ui.adapter;

import android.content.Context;

import c.n.a.d.a_2;

public class ContextHolder implements a_2 {
    /**
     * Assigned by callers; nothing in this class sets it.
     */
    public Context context;
}
