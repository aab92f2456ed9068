/*
 * Loads banner images with Glide into the given ImageView, cropping them to fill it. ic_empty is
 * shown while an image loads and when loading fails; path can be any model Glide accepts, such as
 * a URL string.
 */
package app.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.syvodor.quickstores.R;
import com.youth.banner.loader.ImageLoader;

/**
 * 自定义Banner的图片加载器，使用Glide加载图片
 */
public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(path)
                .placeholder(R.mipmap.ic_empty)
                .error(R.mipmap.ic_empty)
                .into(imageView);
    }
}
