// Stand-in for RichText (com.zzhoujay.richtext:richtext, not served here): the state of one img tag.
package com.zzhoujay.richtext;

public class ImageHolder {

    private final String source;
    private final int position;
    private int width;
    private int height;
    private ScaleType scaleType;
    private boolean autoFix;
    private boolean show = true;

    /** width and height are the img tag's size, or -1 where it gives none. */
    ImageHolder(String source, int position, RichTextConfig config, int width, int height) {
        this.source = source;
        this.position = position;
        this.width = width;
        this.height = height;
        this.scaleType = config.scaleType;
        this.autoFix = config.autoFix;
    }

    public String getSource() {
        return source;
    }

    /** Index of the img tag in the text, from 0. */
    public int getPosition() {
        return position;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /** Whether an image wider than the TextView is shrunk to its width. */
    public boolean isAutoFix() {
        return autoFix;
    }

    public void setAutoFix(boolean autoFix) {
        this.autoFix = autoFix;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    /** How the image is drawn in its box: stretched to it (none) or fitted and centred. */
    public enum ScaleType {
        none, fit_center
    }

    /** The size an image is shown at, ratio times width and height. */
    public static class SizeHolder {
        private int width;
        private int height;
        private float ratio = 1f;

        SizeHolder(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public float getRatio() {
            return ratio;
        }

        public void setRatio(float ratio) {
            this.ratio = ratio;
        }
    }
}
