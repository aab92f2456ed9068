/*
 * Extends Glide's RequestManager so every request it builds comes back as a GlideRequestBuilder.
 * as() creates that builder, and the asX and load methods reach it through the superclass before
 * casting the result. setRequestOptions wraps plain RequestOptions in GlideRequestOptions, so the
 * stored defaults share the app's option type.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * 这里要定制自己的应用的图片加载请求选项
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode
            , @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * 返回重写过的 {@link GlideRequestBuilder}
     *
     * @param resourceClass The type to attempt to decode.
     */
    @CheckResult
    @NonNull
    @Override
    public RequestBuilder as(@NonNull Class resourceClass) {
        // Every typed builder is created here. The casts in the other methods depend on this
        // override returning a GlideRequestBuilder.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        // RequestManager.asDrawable calls as(Drawable.class), which lands in the override above,
        // so this cast succeeds; the same holds for asFile, asGif and asBitmap.
        return (GlideRequestBuilder) super.asDrawable();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<File> asFile() {
        return (GlideRequestBuilder) super.asFile();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<GifDrawable> asGif() {
        return (GlideRequestBuilder) super.asGif();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder) super.asBitmap();
    }

    @Override
    public void setRequestOptions(@NonNull RequestOptions options) {
        // Options already of the app's type are applied as given; any other RequestOptions is
        // passed through GlideRequestOptions.apply first, so the app's defaults always
        // apply.
        if (options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideRequestOptions().apply(options));
        }
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> load(@Nullable String string) {
        // The cast holds only because asDrawable() returns a builder produced by as(), which is a
        // GlideRequestBuilder.
        return (GlideRequestBuilder) asDrawable().load(string);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> asDrawable(@Nullable String string) {
        return (GlideRequestBuilder) asDrawable().load(string);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> load(@DrawableRes @RawRes @Nullable Integer resourceId) {
        // The Integer is meant to be a drawable or raw resource id, and the builder decodes it as
        // a Drawable.
        return (GlideRequestBuilder) asDrawable().load(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> load(@Nullable Object model) {
        // Any other model object goes through the same Drawable builder, with the cast resting on
        // as() as above.
        return (GlideRequestBuilder) asDrawable().load(model);
    }


}
