/*
 * Glide configuration hook whose only step stores DecodeFormat.PREFER_ARGB_8888 on the builder it
 * receives.
 */
package com.Telsalor.dragon;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

public class GlideConfiguration extends AppGlideModule {
	@Override
	public void applyOptions(Context context, GlideBuilder builder) {
		builder.setDefaultRequestOptions(new RequestOptions().format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888));
	}
}
