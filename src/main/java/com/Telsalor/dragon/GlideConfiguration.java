/*
 * Glide configuration hook whose only step stores DecodeFormat.PREFER_ARGB_8888 on the builder it
 * receives.
 */
package com.Telsalor.dragon;

import com.bumptech.glide.f_2;

public class GlideConfiguration implements com.bumptech.glide.d.a_2 {
	@Override
	public void a(f_2 builder) {
		builder.g = com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888;
	}
}
