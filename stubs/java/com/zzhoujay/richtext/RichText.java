// Stand-in for RichText (com.zzhoujay.richtext:richtext, not served here): renders HTML into a
// TextView with Html.fromHtml; each img is an ImageSpan whose picture Glide loads, sized and
// scaled as configured, with placeholder, error drawable and fix callback.
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichText {

    private static final Pattern IMG_TAG = Pattern.compile("<img\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern WIDTH = Pattern.compile("\\bwidth\\s*=\\s*[\"']?(\\d+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern HEIGHT = Pattern.compile("\\bheight\\s*=\\s*[\"']?(\\d+)", Pattern.CASE_INSENSITIVE);

    /** Rich texts by the context of their TextView, for clear(context). */
    private static final Map<Object, List<RichText>> BOUND = new WeakHashMap<>();

    private final RichTextConfig config;
    private final WeakReference<TextView> textViewRef;
    private final List<CustomTarget<Drawable>> targets = new ArrayList<>();
    private boolean cleared;

    RichText(RichTextConfig config, TextView textView) {
        this.config = config;
        this.textViewRef = new WeakReference<>(textView);
    }

    public static RichTextConfig.RichTextConfigBuild fromHtml(String source) {
        return new RichTextConfig.RichTextConfigBuild(source, RichType.html);
    }

    /** Stops the image loads of every rich text shown in a TextView of this context. */
    public static void clear(Object tag) {
        // The texts are keyed by their TextView's context, so only that context as tag finds them.
        // The library instead clears the texts bound to a tag through the builder's bind(tag),
        // which this stub lacks.
        List<RichText> richTexts;
        synchronized (BOUND) {
            richTexts = BOUND.remove(tag);
        }
        if (richTexts != null) {
            for (RichText richText : richTexts) {
                richText.clear();
            }
        }
    }

    @SuppressWarnings("deprecation")
    void generateAndSet() {
        final TextView textView = textViewRef.get();
        if (textView == null) {
            return;
        }
        synchronized (BOUND) {
            List<RichText> list = BOUND.get(textView.getContext());
            if (list == null) {
                list = new ArrayList<>();
                BOUND.put(textView.getContext(), list);
            }
            list.add(this);
        }
        // Html calls the getter once per img tag, in the order of the tags.
        final List<int[]> tagSizes = new ArrayList<>();
        Matcher tag = IMG_TAG.matcher(config.source);
        while (tag.find()) {
            tagSizes.add(new int[]{attribute(WIDTH, tag.group()), attribute(HEIGHT, tag.group())});
        }
        // config.richType is never read, so markdown text is parsed as HTML here. The library
        // renders markdown sources with a markdown parser.
        Spanned text = Html.fromHtml(config.source, new Html.ImageGetter() {
            int position;

            @Override
            public Drawable getDrawable(String source) {
                int[] size = position < tagSizes.size() ? tagSizes.get(position) : new int[]{-1, -1};
                ImageHolder holder = new ImageHolder(source, position++, config, size[0], size[1]);
                return createImage(holder, textView);
            }
        }, null);
        textView.setText(text);
        // Only the clickable flag has an effect here. The library's url and image click and
        // long-click callbacks have no counterpart in this stub.
        if (config.clickable > 0) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private static int attribute(Pattern pattern, String tag) {
        Matcher m = pattern.matcher(tag);
        return m.find() ? Integer.parseInt(m.group(1)) : -1;
    }

    private Drawable createImage(final ImageHolder holder, TextView textView) {
        final ImageDrawable drawable = new ImageDrawable(textView, config);
        if (config.imageFixCallback != null) {
            config.imageFixCallback.onInit(holder);
        }
        if (config.noImage || !holder.isShow() || holder.getSource() == null) {
            return drawable;
        }
        Drawable placeHolder = config.placeHolder == null ? null : config.placeHolder.getDrawable(holder, config, textView);
        setShown(drawable, placeHolder, holder, textView);

        RequestBuilder<Drawable> request = Glide.with(textView.getContext()).load(holder.getSource());
        if (config.cacheType == CacheType.none) {
            request = request.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        CustomTarget<Drawable> target = new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                TextView tv = textViewRef.get();
                if (cleared || tv == null) {
                    return;
                }
                int width = resource.getIntrinsicWidth();
                int height = resource.getIntrinsicHeight();
                if (holder.getWidth() <= 0 || holder.getHeight() <= 0 || config.resetSize) {
                    ImageHolder.SizeHolder sizeHolder = new ImageHolder.SizeHolder(width, height);
                    if (config.imageFixCallback != null) {
                        config.imageFixCallback.onSizeReady(holder, width, height, sizeHolder);
                    }
                    holder.setWidth((int) (sizeHolder.getWidth() * sizeHolder.getRatio()));
                    holder.setHeight((int) (sizeHolder.getHeight() * sizeHolder.getRatio()));
                }
                setShown(drawable, resource, holder, tv);
                if (resource instanceof Animatable && config.autoPlay) {
                    ((Animatable) resource).start();
                }
                if (config.imageFixCallback != null) {
                    config.imageFixCallback.onImageReady(holder, holder.getWidth(), holder.getHeight());
                }
                tv.setText(tv.getText());
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                TextView tv = textViewRef.get();
                if (cleared || tv == null) {
                    return;
                }
                if (config.errorImage != null) {
                    setShown(drawable, config.errorImage.getDrawable(holder, config, tv), holder, tv);
                    tv.setText(tv.getText());
                }
                if (config.imageFixCallback != null) {
                    config.imageFixCallback.onFailure(holder, new Exception("image load failed: " + holder.getSource()));
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                drawable.setContent(null, drawable.getBounds().width(), drawable.getBounds().height());
            }
        };
        targets.add(target);
        if (config.imageFixCallback != null) {
            config.imageFixCallback.onLoading(holder);
        }
        request.into(target);
        return drawable;
    }

    /**
     * Shows content in drawable at the holder's size, or the content's own size where the holder
     * has none; with autoFix a box wider than the TextView is scaled down to its width.
     */
    private static void setShown(ImageDrawable drawable, Drawable content, ImageHolder holder, TextView textView) {
        int width = holder.getWidth();
        int height = holder.getHeight();
        if ((width <= 0 || height <= 0) && content != null) {
            width = content.getIntrinsicWidth();
            height = content.getIntrinsicHeight();
        }
        width = Math.max(width, 0);
        height = Math.max(height, 0);
        int maxWidth = (textView.getWidth() > 0 ? textView.getWidth()
                : textView.getResources().getDisplayMetrics().widthPixels)
                - textView.getPaddingLeft() - textView.getPaddingRight();
        if (holder.isAutoFix() && maxWidth > 0 && width > maxWidth) {
            height = (int) ((long) height * maxWidth / width);
            width = maxWidth;
        }
        drawable.scaleType = holder.getScaleType();
        drawable.setContent(content, width, height);
    }

    private void clear() {
        cleared = true;
        TextView textView = textViewRef.get();
        if (textView != null) {
            Context context = textView.getContext().getApplicationContext();
            for (CustomTarget<Drawable> target : targets) {
                Glide.with(context).clear(target);
            }
        }
        targets.clear();
    }

    /** The drawable of one img span: draws its content in its box, and the border if set. */
    private static final class ImageDrawable extends Drawable implements Drawable.Callback {
        private final WeakReference<TextView> textViewRef;
        private final boolean showBorder;
        private final float borderRadius;
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Drawable content;
        ImageHolder.ScaleType scaleType = ImageHolder.ScaleType.none;

        ImageDrawable(TextView textView, RichTextConfig config) {
            textViewRef = new WeakReference<>(textView);
            showBorder = config.showBorder;
            borderRadius = config.borderRadius;
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(config.borderColor);
            borderPaint.setStrokeWidth(config.borderSize);
        }

        void setContent(Drawable content, int width, int height) {
            if (this.content != null) {
                this.content.setCallback(null);
            }
            this.content = content;
            setBounds(0, 0, width, height);
            if (content == null) {
                return;
            }
            content.setCallback(this);
            int iw = content.getIntrinsicWidth();
            int ih = content.getIntrinsicHeight();
            if (scaleType == ImageHolder.ScaleType.fit_center && iw > 0 && ih > 0) {
                float scale = Math.min((float) width / iw, (float) height / ih);
                int w = Math.round(iw * scale);
                int h = Math.round(ih * scale);
                content.setBounds((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
            } else {
                content.setBounds(0, 0, width, height);
            }
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (content != null) {
                content.draw(canvas);
            }
            if (showBorder) {
                Rect b = getBounds();
                float inset = borderPaint.getStrokeWidth() / 2;
                canvas.drawRoundRect(new RectF(b.left + inset, b.top + inset, b.right - inset, b.bottom - inset),
                        borderRadius, borderRadius, borderPaint);
            }
        }

        @Override
        public int getIntrinsicWidth() {
            return getBounds().width();
        }

        @Override
        public int getIntrinsicHeight() {
            return getBounds().height();
        }

        @Override
        public void setAlpha(int alpha) {
            if (content != null) {
                content.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            if (content != null) {
                content.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void invalidateDrawable(@NonNull Drawable who) {
            TextView textView = textViewRef.get();
            if (textView != null) {
                textView.invalidate();
            }
        }

        @Override
        public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
            TextView textView = textViewRef.get();
            if (textView != null) {
                textView.postDelayed(what, when - SystemClock.uptimeMillis());
            }
        }

        @Override
        public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
            TextView textView = textViewRef.get();
            if (textView != null) {
                textView.removeCallbacks(what);
            }
        }
    }
}
