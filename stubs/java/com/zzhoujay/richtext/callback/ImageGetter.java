// Stand-in for RichText (com.zzhoujay.richtext:richtext, not served here): an image getter. The app
// hands its ImageGetter in as the placeholder and error DrawableGetter, so here it is one.
package com.zzhoujay.richtext.callback;

public interface ImageGetter extends DrawableGetter {

    void registerImageLoadNotify(ImageLoadNotify imageLoadNotify);

    void recycle();
}
