package com.dralator.imagesdk.filter;

/**
 * A filter that maps each channel value through a table, built natively from its settings.
 */
public class TransferFilter extends NativeFilter {
}
