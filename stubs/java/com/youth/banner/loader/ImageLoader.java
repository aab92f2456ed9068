// Stand-in for youth banner 1.4 (com.youth.banner:banner, not served here): fills one banner page.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public abstract class ImageLoader implements Serializable {

    /** Makes the view of one page; a plain ImageView unless a subclass makes another one. */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    /** Shows the image given by path (one entry of Banner.setImages) in the page's view. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
