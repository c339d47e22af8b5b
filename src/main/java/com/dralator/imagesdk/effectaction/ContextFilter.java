/*
 * Native filter that keeps the Context given at construction and exposes it through getContext; it
 * overrides nothing inherited.
 */
package com.dralator.imagesdk.effectaction;

import android.content.Context;

import com.dralator.imagesdk.filter.NativeFilter;

public class ContextFilter extends NativeFilter {
	private Context context;

	public ContextFilter(Context context) {
		super();
		this.context = context;
	}

	public Context getContext() {
		return context;
	}
}
