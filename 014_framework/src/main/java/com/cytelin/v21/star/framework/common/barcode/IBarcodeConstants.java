/*
 * Integer codes shared across the barcode package: symbology selectors for the EAN, UPC, ITF, Code
 * 25 and Code 39 families, an output image format, and text alignment values.
 */
package com.cytelin.v21.star.framework.common.barcode;

/**
 * This interface consolidates useful constants required by the barcoding
 * library.
 */

public interface IBarcodeConstants {
	public static final int SYMBOLOGY_EAN13        = 0;
	public static final int SYMBOLOGY_EAN13_PLUS_5 = 1;
	public static final int SYMBOLOGY_EAN13_PLUS_2 = 2;
	public static final int SYMBOLOGY_EAN8         = 3;
	public static final int SYMBOLOGY_UPCA         = 4;
	public static final int SYMBOLOGY_UPCA_PLUS_5  = 5;
	public static final int SYMBOLOGY_UPCA_PLUS_2  = 6;
	public static final int SYMBOLOGY_ITF          = 7;
	public static final int SYMBOLOGY_CODE25       = 8;
	public static final int SYMBOLOGY_CODE39       = 9;
	
	public static final int IMAGE_JPEG	 		 = 0;
	
	/**
	 * EAN13 always reports TEXT_CENTER as its text position.
	 */
	public static final int TEXT_LEFT  = 0;
	public static final int TEXT_CENTER = 1;
	public static final int TEXT_RIGHT = 2;
}
