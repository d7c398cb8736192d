package com.cytelin.v21.star.framework.common.barcode;

/**
 * Factory for getting access to IBarcodeRenderer
 */
public class BarcodeRendererFactory {
	/**
	 * Private constructor as this is a static factory
	 */
	private BarcodeRendererFactory() {
	}

	/**
	 * Returns a renderer for the given barcode type.
	 */
	public static IBarcodeRenderer getRenderer(int type) {
		// The type numbers are part of the caller's contract; renumbering breaks stored settings.
		// A new renderer is built per call, so settings on one never leak to another.
		switch (type) {
		case 0:
			return new EAN13();
		case 1:
			return new EAN13Plus5();
		case 2:
			return new EAN13Plus5(2);
		case 3:
			return new EAN13(2);
		case 4:
			return new EAN13(3);
		case 5:
			return new EAN13Plus5(3);
		case 6:
			return new EAN13Plus5(4);
		case 7:
			return new Code25Interleaved();
		case 8:
			return new Code25();
		case 9:
			return new Code39();
		default:
			throw new IllegalArgumentException("Unsupported barcode type - "
					+ type);
		}
	}
}
