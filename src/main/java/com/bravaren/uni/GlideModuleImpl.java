/*
 * Empty AppGlideModule annotated with @GlideModule so Glide generates the app's module.
 */
package com.bravaren.uni;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class GlideModuleImpl extends AppGlideModule {
}
