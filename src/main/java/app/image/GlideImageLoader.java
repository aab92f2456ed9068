package app.image;

import android.content.Context;
import android.widget.ImageView;

import c.e.a.i_2;

import com.syvodor.quickstores.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader that produces rounded, center-cropped views.
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public ImageView createImageView(Context context) {
        RoundedImageView roundedImageView = new RoundedImageView(context);
        RoundedImageView imageView = roundedImageView;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setCornerRadius(30.0f);
        imageView.setOval(false);
        return imageView;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ((i_2) ((i_2) c.e.a.c_2.c(context).a(path).b(R.mipmap.ic_empty)).a(R.mipmap.ic_empty)).a(imageView);
    }
}
