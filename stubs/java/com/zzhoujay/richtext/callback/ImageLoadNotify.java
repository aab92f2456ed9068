// Stand-in for RichText (com.zzhoujay.richtext:richtext, not served here): told when an image is loaded.
package com.zzhoujay.richtext.callback;

public interface ImageLoadNotify {
    void done(Object from);
}
