// Stand-in for the NIM UIKit's TViewHolder: one row of a TAdapter, inflated from getResId() and refreshed with its item.
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class TViewHolder {
    public TAdapter adapter;
    public Context context;
    public View view;
    public int position;

    public abstract int getResId();

    public abstract void inflate();

    public abstract void refresh(Object item);

    public TAdapter getAdapter() {
        return adapter;
    }

    View getView(LayoutInflater inflater) {
        view = inflater.inflate(getResId(), null);
        inflate();
        return view;
    }
}
