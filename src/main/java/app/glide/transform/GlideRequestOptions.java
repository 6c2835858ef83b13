package app.glide.transform;

import d.c.a.m.o.k_2;
import d.c.a.m.q.c.m_2;

/**
 * Each override casts the superclass result to this type, so chained option calls keep returning
 * GlideRequestOptions.
 */
public final class GlideRequestOptions extends d.c.a.q.e_2 implements Cloneable {
    public GlideRequestOptions applyOptions(d.c.a.q.a<?> options) {
        return (GlideRequestOptions)super.a(options);
    }

    @Override
    public d.c.a.q.a D(boolean useUnlimitedSourceGeneratorsPool) {
        return (GlideRequestOptions) super.D(useUnlimitedSourceGeneratorsPool);
    }

    @Override
    public d.c.a.q.a a(d.c.a.q.a options) {
        return (GlideRequestOptions)super.a(options);
    }

    @Override
    public d.c.a.q.a d_5() {
        return (GlideRequestOptions)super.d_5();
    }

    @Override
    public Object clone() {
        // Cloning delegates to d_5 rather than Object.clone.
        return (GlideRequestOptions)super.d_5();
    }

    @Override
    public d.c.a.q.a n() {
        return (GlideRequestOptions)super.n();
    }

    @Override
    public d.c.a.q.a i(m_2 strategy) {
        return (GlideRequestOptions)super.i(strategy);
    }

    @Override
    public d.c.a.q.a z(d.c.a.m.m_2 transformation) {
        // Passes true as the second argument to A.
        return (GlideRequestOptions)super.A(transformation, true);
    }

    @Override
    public d.c.a.q.a e(Class resourceClass) {
        return (GlideRequestOptions)super.e(resourceClass);
    }

    @Override
    public d.c.a.q.a f(k_2 strategy) {
        return (GlideRequestOptions)super.f(strategy);
    }

    @Override
    public d.c.a.q.a s(int placeholderResourceId) {
        return (GlideRequestOptions)super.s(placeholderResourceId);
    }

    @Override
    public d.c.a.q.a j(int errorResourceId) {
        return (GlideRequestOptions) super.j(errorResourceId);
    }

    @Override
    public d.c.a.q.a t(d.c.a.f_2 priority) {
        return (GlideRequestOptions)super.t(priority);
    }

    @Override
    public d.c.a.q.a r(int overrideWidth, int overrideHeight) {
        return (GlideRequestOptions)super.r(overrideWidth, overrideHeight);
    }

    @Override
    public d.c.a.q.a l() {
        // Unlike the other overrides, this sets a field on this instance and returns it without
        // calling the superclass.
        this.y = true;
        return this;
    }

    @Override
    public d.c.a.q.a o() {
        return (GlideRequestOptions)super.o();
    }

    @Override
    public d.c.a.q.a p() {
        return (GlideRequestOptions)super.p();
    }

    @Override
    public d.c.a.q.a c() {
        return (GlideRequestOptions)super.c();
    }

    @Override
    public d.c.a.q.a y(boolean retain) {
        return (GlideRequestOptions)super.y(retain);
    }

    @Override
    public d.c.a.q.a v(d.c.a.m.h_2 option, Object value) {
        return (GlideRequestOptions)super.v(option, value);
    }

    @Override
    public d.c.a.q.a w(d.c.a.m.f_2 signature) {
        return (GlideRequestOptions)super.w(signature);
    }
}
