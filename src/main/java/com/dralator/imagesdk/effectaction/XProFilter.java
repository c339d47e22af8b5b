package com.dralator.imagesdk.effectaction;

import com.dralator.imagesdk.filter.NativeFilter;

/**
 * Native filter that only reports the XPro type to the native side.
 */
public class XProFilter extends NativeFilter {

	@Override
	public FilterType getFilterType() {
		return FilterType.XPro;
	}

}
