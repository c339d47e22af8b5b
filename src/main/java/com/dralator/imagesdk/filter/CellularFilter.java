package com.dralator.imagesdk.filter;

/**
 * A filter that splits the image into cells around scattered feature points (natively).
 */
public class CellularFilter extends NativeFilter {
}
