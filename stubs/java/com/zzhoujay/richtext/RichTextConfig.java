// Stand-in for RichText (com.zzhoujay.richtext:richtext, not served here): the settings of one rich
// text and their builder.
package com.zzhoujay.richtext;

import android.graphics.Color;
import android.widget.TextView;

import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;

public final class RichTextConfig {

    final String source;
    final RichType richType;
    final boolean autoFix;
    final boolean autoPlay;
    final boolean resetSize;
    final boolean noImage;
    /** 1 makes links clickable, 0 and -1 leave the TextView's movement method alone. */
    final int clickable;
    final CacheType cacheType;
    final ImageHolder.ScaleType scaleType;
    final ImageFixCallback imageFixCallback;
    final DrawableGetter placeHolder;
    final DrawableGetter errorImage;
    final boolean showBorder;
    final int borderColor;
    final float borderSize;
    final float borderRadius;

    private RichTextConfig(RichTextConfigBuild build) {
        source = build.source;
        richType = build.richType;
        autoFix = build.autoFix;
        autoPlay = build.autoPlay;
        resetSize = build.resetSize;
        noImage = build.noImage;
        clickable = build.clickable;
        cacheType = build.cacheType;
        scaleType = build.scaleType;
        imageFixCallback = build.imageFixCallback;
        placeHolder = build.placeHolder;
        errorImage = build.errorImage;
        showBorder = build.showBorder;
        borderColor = build.borderColor;
        borderSize = build.borderSize;
        borderRadius = build.borderRadius;
    }

    public static final class RichTextConfigBuild {
        private final String source;
        private RichType richType;
        private boolean autoFix = true;
        private boolean autoPlay;
        private boolean resetSize;
        private boolean noImage;
        private int clickable;
        private CacheType cacheType = CacheType.all;
        private ImageHolder.ScaleType scaleType = ImageHolder.ScaleType.none;
        private ImageFixCallback imageFixCallback;
        private DrawableGetter placeHolder;
        private DrawableGetter errorImage;
        private boolean showBorder;
        private int borderColor = Color.BLACK;
        private float borderSize;
        private float borderRadius;

        RichTextConfigBuild(String source, RichType richType) {
            this.source = source;
            this.richType = richType;
        }

        public RichTextConfigBuild type(RichType richType) {
            this.richType = richType;
            return this;
        }

        /** Shrinks images wider than the TextView to its width (default true). */
        public RichTextConfigBuild autoFix(boolean autoFix) {
            this.autoFix = autoFix;
            return this;
        }

        /** Starts animated images (GIF) once loaded. */
        public RichTextConfigBuild autoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        /** true ignores the img tags' width and height and asks the fix callback for the size. */
        public RichTextConfigBuild resetSize(boolean resetSize) {
            this.resetSize = resetSize;
            return this;
        }

        /** true shows and loads no images. */
        public RichTextConfigBuild noImage(boolean noImage) {
            this.noImage = noImage;
            return this;
        }

        public RichTextConfigBuild clickable(boolean clickable) {
            this.clickable = clickable ? 1 : -1;
            return this;
        }

        public RichTextConfigBuild cache(CacheType cacheType) {
            this.cacheType = cacheType;
            return this;
        }

        public RichTextConfigBuild scaleType(ImageHolder.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public RichTextConfigBuild fix(ImageFixCallback callback) {
            this.imageFixCallback = callback;
            return this;
        }

        /** Drawable shown while an image loads. */
        public RichTextConfigBuild placeHolder(DrawableGetter placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        /** Drawable shown when an image fails to load. */
        public RichTextConfigBuild error(DrawableGetter errorImage) {
            this.errorImage = errorImage;
            return this;
        }

        public RichTextConfigBuild showBorder(boolean showBorder) {
            this.showBorder = showBorder;
            return this;
        }

        public RichTextConfigBuild borderColor(int borderColor) {
            this.borderColor = borderColor;
            return this;
        }

        /** Border width in pixels. */
        public RichTextConfigBuild borderSize(float borderSize) {
            this.borderSize = borderSize;
            return this;
        }

        /** Corner radius of the border in pixels. */
        public RichTextConfigBuild borderRadius(float borderRadius) {
            this.borderRadius = borderRadius;
            return this;
        }

        /** Renders the text into textView and starts loading its images. */
        public RichText into(TextView textView) {
            RichText richText = new RichText(new RichTextConfig(this), textView);
            richText.generateAndSet();
            return richText;
        }
    }
}
