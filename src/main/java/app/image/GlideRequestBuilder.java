/*
 * Subclass of Glide's RequestBuilder whose chainable option and model setters return
 * GlideRequestBuilder instead of the base type, so chained calls keep this type. Each override
 * calls the superclass and casts the result; only transition adds its own null check, and
 * addListener returns this directly. A typical chain sets a model with load, adds options such as
 * placeholder, caching or transformations, and ends with the base class's into. The casts hold
 * because the superclass returns this object or a clone of it, and a clone keeps this runtime
 * class.
 */
package app.image;

import com.bumptech.glide.util.Preconditions;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.File;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Passes the Glide instance, the request manager that owns this request, the class to
     * transcode the result to, and the context straight to the base constructor.
     */
    public GlideRequestBuilder(@NonNull com.bumptech.glide.Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions transitionOptions) {
        // Throws a NullPointerException with this message when transitionOptions is null, before
        // the superclass sees it.
        Preconditions.checkNotNull(transitionOptions, "Argument must not be null");
        return (GlideRequestBuilder) super.transition(transitionOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> centerInside() {
        // Scales the image down to fit inside the target, keeping its aspect ratio; an image
        // already smaller than the target is left unscaled.
        return (GlideRequestBuilder) super.centerInside();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> circleCrop() {
        // Crops the image to a circle fitted to the target size.
        return (GlideRequestBuilder) super.circleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> fitCenter() {
        return (GlideRequestBuilder) super.fitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        // The optional variants apply the transformation only where Glide has one for the resource
        // type, and skip it instead of failing for other types.
        return (GlideRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        return (GlideRequestBuilder) super.optionalCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        return (GlideRequestBuilder) super.optionalFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return (GlideRequestBuilder) super.useAnimationPool(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float multiplier) {
        // The annotation limits multiplier to 0 to 1; Glide scales the target size by it, so 0.5
        // loads at half the view's size.
        return (GlideRequestBuilder) super.sizeMultiplier(multiplier);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // resourceId is a drawable resource shown while the request is still running.
        return (GlideRequestBuilder) super.placeholder(resourceId);
    }

    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> clone() {
        // Returns a separate copy with the same model and options, so the copy can be changed and
        // started without altering this builder.
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        // strategy decides what Glide writes to and reads from its disk cache for this load.
        return (GlideRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> listener(@Nullable com.bumptech.glide.request.RequestListener listener) {
        // replaces all listeners with the given one
        return (GlideRequestBuilder) super.listener(listener);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> priority(@NonNull com.bumptech.glide.Priority priority) {
        return (GlideRequestBuilder) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> centerCrop() {
        return (GlideRequestBuilder) super.centerCrop();
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        return (GlideRequestBuilder) super.error(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean flag) {
        // true makes this load bypass Glide's memory cache; the disk cache still follows
        // diskCacheStrategy.
        return (GlideRequestBuilder) super.skipMemoryCache(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        // Loads at exactly width by height pixels instead of the target view's measured size.
        return (GlideRequestBuilder) super.override(width, height);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> signature(@NonNull com.bumptech.glide.load.Key key) {
        // The key becomes part of the cache key, so a new key makes earlier cached results miss.
        return (GlideRequestBuilder) super.signature(key);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> set(@NonNull com.bumptech.glide.load.Option option, @NonNull Object value) {
        // Stores value under option for this request, where decoders and encoders that read that
        // option pick it up.
        return (GlideRequestBuilder) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> decode(@NonNull Class resourceClass) {
        // resourceClass is the type the loaded data is decoded to before transcoding.
        return (GlideRequestBuilder) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideRequestBuilder) super.downsample(downsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        // Each model setter hands the source to the superclass, which marks that a model has been
        // set; the last one set wins.
        return (GlideRequestBuilder) super.load(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable File file) {
        return (GlideRequestBuilder) super.load(file);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (GlideRequestBuilder) super.load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable String model) {
        return (GlideRequestBuilder) super.load(model);
    }

    @Override
    @Deprecated
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> transforms(@NonNull Transformation[] transformations) {
        // Applies the transformations in array order, each one to the output of the one before.
        return (GlideRequestBuilder) super.transforms(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> apply(@NonNull com.bumptech.glide.request.BaseRequestOptions options) {
        // Merges options into this builder; any option explicitly set there replaces the value set
        // here.
        return (GlideRequestBuilder) super.apply(options);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> addListener(@Nullable com.bumptech.glide.request.RequestListener<TranscodeType> listener) {
        // Appends to the existing listeners, unlike listener(listener), which replaces them.
        super.addListener(listener);
        // The superclass call already updated this builder, so returning this continues the same
        // chain.
        return (GlideRequestBuilder) this;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // The annotations accept either a drawable or a raw resource id.
        return (GlideRequestBuilder) super.load(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> transform(@NonNull Transformation transformation) {
        return (GlideRequestBuilder) super.transform(transformation);
    }
}
