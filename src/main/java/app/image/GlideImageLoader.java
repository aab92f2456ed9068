/*
 * Image loader for a banner: each page gets a center-cropped image view with rounded corners.
 * Images are loaded into it through Glide, and the same empty drawable is shown while loading and
 * on failure.
 */
package app.image;

import android.content.Context;
import android.widget.ImageView;

import com.syvodor.quickstores.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public ImageView createImageView(Context context) {
        RoundedImageView imageView = new RoundedImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A radius of 30 rounds every corner, and setOval(false) keeps a rounded rectangle instead
        // of an oval.
        imageView.setCornerRadius(30.0f);
        imageView.setOval(false);
        return imageView;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        com.bumptech.glide.Glide.with(context).load(path).placeholder(R.mipmap.ic_empty).error(R.mipmap.ic_empty).into(imageView);
    }
}
