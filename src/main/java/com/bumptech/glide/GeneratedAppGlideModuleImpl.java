package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

import app.glide.transform.GlideRequests;

import java.util.Collections;
import java.util.Set;

/**
 * Stands for the class Glide's annotation processor generates: Glide finds it by this name, and its
 * factory makes every RequestManager a GlideRequests, so (GlideRequests) Glide.with(..) holds.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return GlideRequests::new;
    }
}
