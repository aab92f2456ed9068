/*
 * Sizes the rich-text images in the goods description once their real size is known; the other
 * ImageFixCallback methods do nothing.
 */
package app.business.goods.listener;

import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.callback.ImageFixCallback;

import com.syvodor.quickstores.business.view.GoodsDetailActivity;

/**
 * Fixes the images of the goods description: each one is shown as wide as the description text,
 * its height scaled to keep the image's proportions.
 */
public class GoodsDescImageHandler implements ImageFixCallback {
    public final GoodsDetailActivity activity;

    public GoodsDescImageHandler(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(ImageHolder holder) {
    }

    @Override
    public void onLoading(ImageHolder holder) {
    }

    @Override
    public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
        // Inner width of the description text view: its width less left and right padding.
        int width = activity.tvContent.getWidth() - activity.tvContent.getPaddingLeft() - activity.tvContent.getPaddingRight();
        // Before layout the width can be 0 or less, so the screen width is used instead.
        if (width <= 0) {
            width = activity.getResources().getDisplayMetrics().widthPixels;
        }
        // An image with no known size keeps whatever size the holder already has.
        if (imageWidth > 0 && imageHeight > 0) {
            // Height scales by the width ratio in long to avoid int overflow; e.g. an 800x600
            // image in a 1080 wide view becomes 1080x810.
            sizeHolder.setSize(width, (int) ((long) imageHeight * width / imageWidth));
        }
    }

    @Override
    public void onImageReady(ImageHolder holder, int width, int height) {
    }

    @Override
    public void onFailure(ImageHolder holder, Exception e) {
    }
}
