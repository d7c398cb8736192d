package com.cytelin.v21.star.framework.common.barcode;

import java.awt.Dimension;

// Code 2 of 5 interleaved encodes characters in pairs: the elements of the
// first character appear as bars and those of the second character appear
// as spaces. Odd length strings get a leading 0, unless the check digit
// already makes the length even.

/**
 * Standard Code 2 of 5 Interleaved implementation
 */
public class Code25Interleaved extends Code25 {
	// define the starpattern and stop pattern according to spec.

	protected static String startPattern = "nnnn";
	/**
	 * Inside this class, startPattern and stopPattern name these static fields, so encode uses
	 * them instead of the instance patterns set by the Code25 constructor.
	 */
	protected static String stopPattern = "wnn";

	public Code25Interleaved() {
		illegalString = "Invalid Character for Code 2 of 5 Interleaved";
	}

	// feed it the final string (after all string manipulations)
	protected Dimension getBarcodeSize(String inputString) {
		// width of all digits plus the start and stop patterns

		int width = ((inputString.length() * ((ratio * 2) + 3) + 6 + ratio) * nbSize);
		int height = width / 6;

		if (height < 18) {
			height = 18;
		}

		if (includeGuard) {
			// extra top and bottom bars
			height += (nbSize * 6);
		}

		if (textUnder) {
			height += fontSize;
		}

		if (overrideHeight != 0) {
			height = overrideHeight;
		}

		return new Dimension(width, height);
	}

	// For the two of five interleaved symbology number must be even
	// if it's not then we add a leading 0 (if checkdigit wasn't already
	// having this effect
	protected String prepareString(String s) {
		String str = s;

		// The result after the check digit must have even length, or encode reads past the end.
		// For example, "12" with a check digit becomes "012" plus the check, 4 digits.
		if ((str.length() % 2) == 1) {
			if (!includeCheck) {
				str = "0" + str;
			}
		} else if (includeCheck) {
			str = "0" + str;
		}

		return addCheckDigit(str);
	}

	protected String encode(String stringToCode) {
		StringBuffer encodedString = new StringBuffer();

		int length = stringToCode.length();
		encodedString.append(startPattern);

		// get the barstring for each char, combine them to form the 2
		// characters interleaved
		for (int i = 0; i < length; i += 2) {
			// Pairs are read two at a time, so stringToCode must already have even length.
			String strBar1 = codeBars[codeChars.indexOf(stringToCode.charAt(i))];
			String strBar2 = codeBars[codeChars.indexOf(stringToCode.charAt(i + 1))];
			int k = strBar1.length(); // all bars should be the same length

			// Only the even positions (the n/w elements) are taken. The first digit's elements
			// land on bars and the second's on spaces, because colours alternate from a bar.
			for (int j = 0; j < k; j += 2) {
				encodedString.append(strBar1.charAt(j));
				encodedString.append(strBar2.charAt(j));
			}
		}

		encodedString.append(stopPattern);

		return encodedString.toString();
	}
}
