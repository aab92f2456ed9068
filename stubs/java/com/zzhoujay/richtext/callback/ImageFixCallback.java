// Stand-in for RichText (com.zzhoujay.richtext:richtext, not served here): told of each image's
// steps, and may change its holder (size, scale type, shown or not) on the way.
package com.zzhoujay.richtext.callback;

import com.zzhoujay.richtext.ImageHolder;

public interface ImageFixCallback {

    /** The img tag was found; the holder has its source and the tag's size. */
    void onInit(ImageHolder holder);

    /** The image load has started. */
    void onLoading(ImageHolder holder);

    /** The image's own size is known; sizeHolder may be changed to the size to show. */
    void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder);

    /** The image is shown at width x height. */
    void onImageReady(ImageHolder holder, int width, int height);

    void onFailure(ImageHolder holder, Exception e);
}
