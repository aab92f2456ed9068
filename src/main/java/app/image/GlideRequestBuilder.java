package app.image;

import a.b.a.q_2;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import c.e.a.i_2;
import c.e.a.j_2;
import c.e.a.k_2;
import c.e.a.n.m_2;
import c.e.a.n.q.c.l_2;

import java.io.File;

/**
 * Typed request builder: overrides return this subclass so that chaining stays typed.
 */
public class GlideRequestBuilder<TranscodeType> extends i_2<TranscodeType> implements Cloneable {

    public GlideRequestBuilder(@NonNull c.e.a.c_2 glide, @NonNull j_2 requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public i_2 a(@NonNull k_2 transitionOptions) {
        // Rejects null with the given message before any state changes.
        q_2.a(transitionOptions, "Argument must not be null");
        E = transitionOptions;
        // Cleared together with storing the transition options, so both update as a pair.
        I = false;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 c() {
        return (GlideRequestBuilder) super.c();
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 d() {
        return (GlideRequestBuilder) super.d();
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 e() {
        return (GlideRequestBuilder) super.e();
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 g() {
        return (GlideRequestBuilder) super.g();
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 h() {
        return (GlideRequestBuilder) super.h();
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 i() {
        return (GlideRequestBuilder) super.i();
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 b(boolean flag) {
        return (GlideRequestBuilder) super.b(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 b(@DrawableRes int resourceId) {
        return (GlideRequestBuilder) super.b(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 a(@FloatRange(from = 0.0, to = 1.0) float multiplier) {
        return (GlideRequestBuilder) super.a(multiplier);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // Named alias of b(int).
        return (GlideRequestBuilder) super.b(resourceId);
    }

    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 a(@NonNull c.e.a.n.o.k_2 strategy) {
        return (GlideRequestBuilder) super.a(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public i_2 b(@Nullable c.e.a.r.f_2 listener) {
        // replaces all listeners with the given one
        H = null;
        // Null is passed through, which leaves no listeners.
        a(listener);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 a(@NonNull c.e.a.g_2 priority) {
        return (GlideRequestBuilder) super.a(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 a(@DrawableRes int resourceId) {
        return (GlideRequestBuilder) super.a(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> b() {
        return (GlideRequestBuilder) super.b();
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        // Named alias of a(int).
        return (GlideRequestBuilder) super.a(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 a(boolean flag) {
        return (GlideRequestBuilder) super.a(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 a(int width, int height) {
        return (GlideRequestBuilder) super.a(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 a(@NonNull c.e.a.n.f_2 key) {
        return (GlideRequestBuilder) super.a(key);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> signature(@NonNull c.e.a.n.f_2 key) {
        // Named alias of a(f_2 key).
        return (GlideRequestBuilder) super.a(key);
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 a(@NonNull c.e.a.n.h_2 option, @NonNull Object value) {
        return (GlideRequestBuilder) super.a(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 a(@NonNull Class resourceClass) {
        return (GlideRequestBuilder) super.a(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 a(@NonNull l_2 downsampleStrategy) {
        return (GlideRequestBuilder) super.a(downsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public i_2 a(@Nullable Uri uri) {
        // Each model setter stores the source and raises J, marking that a model has been set; the
        // last one set wins.
        F = uri;
        J = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public i_2 a(@Nullable File file) {
        F = file;
        J = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public i_2 a(@Nullable Object model) {
        F = model;
        J = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public i_2 a(@Nullable String model) {
        F = model;
        J = true;
        return this;
    }

    @Override
    @Deprecated
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 a(@NonNull m_2[] transformations) {
        return (GlideRequestBuilder) super.a(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public i_2 a_6(@NonNull c.e.a.r.a_2 options) {
        return (GlideRequestBuilder) super.a_6(options);
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 a(@NonNull c.e.a.r.a_2 options) {
        // Routed to a_6 so that both option-merge entry points share one implementation.
        return (GlideRequestBuilder) super.a_6(options);
    }

    @Override
    @CheckResult
    @NonNull
    public i_2 a(@Nullable c.e.a.r.f_2 listener) {
        super.a(listener);
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> addListener(@Nullable c.e.a.r.f_2<TranscodeType> listener) {
        // Appends to the existing listeners, unlike b(listener), which replaces them.
        super.a(listener);
        return (GlideRequestBuilder) this;
    }

    @Override
    @CheckResult
    @NonNull
    public i_2 a(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequestBuilder) super.a(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 a(@NonNull m_2 transformation) {
        return (GlideRequestBuilder) a(transformation, true);
    }
}
