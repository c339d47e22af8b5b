package com.dralator.imagesdk.filter;

/**
 * A filter whose every output pixel may depend on the whole source image; the native side
 * works from a copy of the source, so it runs in place too.
 */
public class WholeImageFilter extends NativeFilter {
}
