package app.image;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import c.e.a.n.m_2;
import c.e.a.n.o.k_2;
import c.e.a.n.q.c.l_2;

/**
 * Typed options subclass: each override narrows the inherited builder result to this type so that
 * chained calls keep it.
 */
public final class GlideRequestOptions extends c.e.a.r.g_2 implements Cloneable {
    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 b(boolean flag) {
        // Each of these casts only holds if the superclass returns this same instance.
        return (GlideRequestOptions) super.b(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 c() {
        return (GlideRequestOptions) super.c();
    }

    @Override
    @CheckResult
    public c.e.a.r.a_2 clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 d() {
        return (GlideRequestOptions) super.d();
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 e() {
        return (GlideRequestOptions) super.e();
    }

    @Override
    @NonNull
    public c.e.a.r.a_2 f() {
        // Sets the flag directly and returns this without calling the superclass method.
        t = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 g() {
        return (GlideRequestOptions) super.g();
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 h() {
        return (GlideRequestOptions) super.h();
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 i() {
        return (GlideRequestOptions) super.i();
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 a(@FloatRange(from = 0.0, to = 1.0) float multiplier) {
        return (GlideRequestOptions) super.a(multiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 b(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.b(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 a(@NonNull k_2 strategy) {
        return (GlideRequestOptions) super.a(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 a(@NonNull c.e.a.g_2 priority) {
        return (GlideRequestOptions) super.a(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 a(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.a(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 a(boolean flag) {
        return (GlideRequestOptions) super.a(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 a(int width, int height) {
        return (GlideRequestOptions) super.a(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 a(@NonNull c.e.a.n.f_2 key) {
        return (GlideRequestOptions) super.a(key);
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 a(@NonNull c.e.a.n.h_2 option, @NonNull Object value) {
        return (GlideRequestOptions) super.a(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 a(@NonNull Class resourceClass) {
        return (GlideRequestOptions) super.a(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 a(@NonNull l_2 downsampleStrategy) {
        return (GlideRequestOptions) super.a(downsampleStrategy);
    }

    @Override
    @Deprecated
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 a(@NonNull m_2[] transformations) {
        return (GlideRequestOptions) super.a(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions a(@NonNull c.e.a.r.a_2<?> options) {
        // Merges another options object into this one.
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    @NonNull
    public c.e.a.r.a_2 a() {
        return (GlideRequestOptions) super.a();
    }

    @Override
    @CheckResult
    @NonNull
    public c.e.a.r.a_2 a(@NonNull m_2 transformation) {
        // Delegates with true as the second argument, the same path as the two-argument variant.
        return (GlideRequestOptions) a(transformation, true);
    }
}
