package app.glide.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import d.c.a.i_2;
import d.c.a.n.m_2;

public class GlideRequests extends i_2 {
    public GlideRequests(d.c.a.c_2 glide, d.c.a.n.h_2 connectivity, m_2 treeNode, Context context) {
        super(glide, connectivity, treeNode, context);
    }

    @Override
    public d.c.a.h_2 l(Class resourceClass) {
        // Every builder from this manager is a GlideRequestBuilder, which is what the casts
        // elsewhere in this class rely on.
        return new GlideRequestBuilder<>(this.g, this, resourceClass, this.h);
    }

    @Override
    public d.c.a.h_2 m() {
        return (GlideRequestBuilder)l(Bitmap.class).F_2(i_2.f);
    }

    @Override
    public d.c.a.h_2 n() {
        return (GlideRequestBuilder)this.l(Drawable.class);
    }

    public GlideRequestBuilder<Drawable> loadString(String path) {
        // Same as p: a Drawable request with the path as its model.
        return (GlideRequestBuilder<Drawable>)n().M(path);
    }

    @Override
    public void s(d.c.a.q.e_2 options) {
        // Options of any other type are copied into GlideRequestOptions first, so later casts to
        // that type hold.
        if (!(options instanceof GlideRequestOptions)) {
            options = new GlideRequestOptions().applyOptions(options);
        }
        super.s(options);
    }

    @Override
    public d.c.a.h_2 p(String path) {
        return (GlideRequestBuilder)this.n().M(path);
    }
}
