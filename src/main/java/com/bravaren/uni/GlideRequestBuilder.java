/*
 * Adds nothing to Glide's RequestBuilder. All four constructor arguments go straight to the
 * superclass, so it behaves like a plain RequestBuilder.
 */
package com.bravaren.uni;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/** The request builder GlideRequestManager hands out (Glide's generated GlideRequest). */
public final class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
