package com.dralator.imagesdk.filter;

/**
 * No effect: the picture is copied as it is (NativeFilter's own type).
 */
public class Original extends NativeFilter {
}
