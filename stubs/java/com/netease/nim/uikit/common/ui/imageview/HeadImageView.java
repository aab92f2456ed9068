// Stand-in for the NIM UIKit's HeadImageView: a round avatar. The in-memory IM keeps no avatars, so every buddy shows the default head.
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.ImageView;

public class HeadImageView extends ImageView {

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void resetImageView() {
        setImageDrawable(null);
    }

    public void loadBuddyAvatar(String account) {
        ShapeDrawable head = new ShapeDrawable(new OvalShape());
        head.getPaint().setColor(Color.LTGRAY);
        setImageDrawable(head);
        setContentDescription(account);
    }
}
