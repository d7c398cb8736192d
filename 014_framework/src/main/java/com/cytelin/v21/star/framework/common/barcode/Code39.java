package com.cytelin.v21.star.framework.common.barcode;

import java.awt.Dimension;

// Code 3 of 9 uses three wide elements out of nine to encode one character,
// with a narrow gap separating each character.

/**
 * Standard Code 3 of 9 implementation.
 */
public class Code39 extends BaseBarcode {
	// n = narrow element, w = wide element
	private static String[] codeBars39 = {
		"nnnwwnwnn", // 0
        "wnnwnnnnw", // 1
        "nnwwnnnnw", // 2
        "wnwwnnnnn", // 3
        "nnnwwnnnw", // 4
        "wnnwwnnnn", // 5
        "nnwwwnnnn", // 6
        "nnnwnnwnw", // 7
        "wnnwnnwnn", // 8
        "nnwwnnwnn", // 9
        "wnnnnwnnw", // A
        "nnwnnwnnw", // B
        "wnwnnwnnn", // C
        "nnnnwwnnw", // D
        "wnnnwwnnn", // E
        "nnwnwwnnn", // F
        "nnnnnwwnw", // G
        "wnnnnwwnn", // H
        "nnwnnwwnn", // I
        "nnnnwwwnn", // J
        "wnnnnnnww", // K
        "nnwnnnnww", // L
        "wnwnnnnwn", // M
        "nnnnwnnww", // N
        "wnnnwnnwn", // O
        "nnwnwnnwn", // P
        "nnnnnnwww", // Q
        "wnnnnnwwn", // R
        "nnwnnnwwn", // S
        "nnnnwnwwn", // T
        "wwnnnnnnw", // U
        "nwwnnnnnw", // V
        "wwwnnnnnn", // W
        "nwnnwnnnw", // X
        "wwnnwnnnn", // Y
        "nwwnwnnnn", // Z
        "nwnnnnwnw", // -
        "wwnnnnwnn", // .
        "nwwnnnwnn", // space
        "nwnwnwnnn", // $
        "nwnwnnnwn", // /
        "nwnnnwnwn", // +
        "nnnwnwnwn", // %
        "nwnnwnwnn" // *
	};

	protected static String codeChars39 = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%*";
	protected static String startPattern39 = "nwnnwnwnni"; // "i" is internal delimeter
	protected static String stopPattern39 = "inwnnwnwnn"; // "i" is internal delimeter

	public Code39() {
		codeBars = codeBars39;
		startPattern = startPattern39;
		stopPattern = stopPattern39;
		codeChars = codeChars39;
		illegalString = "Invalid Character for Code39";
	}

	// each character is 3 wide and 6 narrow elements, plus a 1 nbSize
	// gap between characters and the quiet zone on both sides
	protected Dimension getBarcodeSize(String stringToProcess) {
		int length = stringToProcess.length();

		// checkdigit says a new letter from charCodes is added to the end of string
		if (includeCheck) {
			length++;
		}

		// Each character is 3 wide and 6 narrow elements, plus one gap between characters, plus
		// quiet zones. For example, "*A*" at ratio 3 gives 3*15 + 2 = 47.
		int width = ((((length * ((ratio * 3) + 6)) + (length - 1)) * nbSize) + (2 * quietSize)); // both sides are quietzone
		int height = width / 6;

		if (height < 18) {
			height = 18;
		}

		if (textUnder) {
			height += fontSize;
		}

		if (overrideHeight != 0) {
			height = overrideHeight;
		}

		return new Dimension(width, height);
	}

	// rejects characters outside codeChars and any '*'
	protected void validateSring(String stringToValidate) throws IllegalArgumentException {
		int length = stringToValidate.length();

		for (int i = 0; i < length; i++) {
			if ((codeChars.indexOf(stringToValidate.charAt(i)) == -1)
					|| (stringToValidate.indexOf("*") != -1)) {
				throw new IllegalArgumentException(illegalString);
			}
		}
	}

	/**
	 * The check character is the sum of codeChars positions mod 43. For example, "AB" gives 10+11
	 * = 21, which is 'L'.
	 */
	protected String checkDigit(String s) {
		if (includeCheck) {
			int length = s.length();
			int sum = 0;

			for (int i = 0; i < length; i++) {
				// sum the character values
				sum += codeChars.indexOf(s.charAt(i));
			}

			// find and return the letter of the checksum %43
			sum %= 43;

			return "" + codeChars.charAt(sum);
		} else {
			return "";
		}
	}

	// wrap the data and check digit in '*' start/stop characters
	protected String prepareString(String s) {
		// The check digit is computed on the data only, before the '*' wrappers are added.
		return "*" + s + checkDigit(s) + "*";
	}

	protected String encode(String stringToCode) {
		StringBuffer encodedString = new StringBuffer();
		int length = stringToCode.length();

		for (int i = 0; i < length; i++) {
			encodedString.append(codeBars[codeChars.indexOf(stringToCode.charAt(i))]);
			// Every 9-element pattern starts and ends on a bar, so the 'i' gap keeps the next
			// character starting on a bar.
			encodedString.append("i");
		}

		return encodedString.toString();
	}
}
