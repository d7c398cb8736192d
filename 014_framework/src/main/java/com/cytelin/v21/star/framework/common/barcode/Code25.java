package com.cytelin.v21.star.framework.common.barcode;

import java.awt.Dimension;

/**
 * Standard Code 2 of 5 implementation
 */
public class Code25 extends BaseBarcode {
	// n = narrow bar, w = wide bar, i = narrow gap
	protected static String[] codeBars25 = { 
		"niniwiwini", // 0
        "winininiwi", // 1
        "niwininiwi", // 2
        "wiwininini", // 3
        "niniwiniwi", // 4
        "winiwinini", // 5
        "niwiwinini", // 6
        "nininiwiwi", // 7
        "wininiwini", // 8
        "niwiniwini", // 9
	};

	/**
	 * Every pattern here keeps an even element count, so each digit starts on a bar.
	 */
	protected static String startPattern25 = "wiwini";
	protected static String stopPattern25 = "winiw";

	protected static String codeChars25 = "0123456789";

	public Code25() {
		startPattern = startPattern25;
		stopPattern = stopPattern25;
		codeBars = codeBars25;
		codeChars = codeChars25;
		illegalString = "Invalid Character for Code25";
	}


	/**
	 * Each digit is 2 wide plus 8 narrow units, the start is 2 wide plus 4, and the stop is 2 wide
	 * plus 3. For example, "123" at ratio 3 gives 3*14 + 7 + 12 = 61 wide. 61/6 is 10, so the
	 * height is raised to 18.
	 */
	protected Dimension getBarcodeSize(String inputString) {
		// width of all characters plus the start and stop patterns
		int width = (inputString.length() * (((ratio * 2) + 8)) + 7 + (ratio * 4)) * nbSize;
		int height = width / 6;

		if (height < 18) {
			height = 18;
		}

		if (textUnder) {
			height += fontSize;
		}

		// A non-zero override replaces the height even when text is shown, and the text still
		// takes fontSize of it.
		if (overrideHeight != 0) {
			height = overrideHeight;
		}

		return new Dimension(width, height);
	}

	// bearerbars
	public void setIncludeGuard(boolean boolBearerBars) {
		includeGuard = boolBearerBars;
	}

	protected String prepareString(String code) {
		return addCheckDigit(code);
	}

	protected String addCheckDigit(String input) {
		if (includeCheck) {
			int length = input.length();
			int tempSum = 0;
			boolean side = false; // false if we want a x3

			// run from right to left on the submited data, alternating weights 3 and 1
			for (int i = length - 1; i > -1; i--) {
				// if side = false we mulitply the digit by 3
				if (side) {
					tempSum += codeChars.indexOf(input.charAt(i));
				} else {
					tempSum += codeChars.indexOf(input.charAt(i)) * 3;
				}

				// inverse sides.
				side = !side;
			}

			// do the modulo 10, giving 0 if the rest is 0
			int rest = (10 - (tempSum % 10)) % 10;

			return input + codeChars.charAt(rest);
		} else {
			return input;
		}
	}

	protected String encode(String stringToCode) {
		// we'll just print the data in order, 
		// adding startPattern + all charactercode + stopPattern
		return defaultEncode(stringToCode);
	}

	/** same as setIncludeGuard */
	public void setIncludeBearerBar(boolean boolBearerBars) {
		includeGuard = boolBearerBars;
	}
}
