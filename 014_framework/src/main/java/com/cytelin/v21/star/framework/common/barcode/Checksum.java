package com.cytelin.v21.star.framework.common.barcode;

/**
 * Collection of useful functions for generating checksums in particular for
 * barcoding applications.
 */
public class Checksum {

	/**
	 * Validate an EAN13 checksum. An all-zero code is rejected.
	 */
	public static boolean EANCheck(String inputString) {
		// The all-zero code would pass the modulo test, so it is rejected here. Length is not
		// checked.
		if (inputString == null || inputString.equals("0000000000000")) {
			return false;
		}
		return modulo10Weighting3Check(inputString);
	}

	/**
	 * Validates the number, in String format, with a standard Modulo 10 algorithm
	 * and a multiplier of 3 every other digit before checksum calculation.
	 * 
	 * @param input a String that contains only digits
	 * @return true if it validates false if not.
	 */
	public static boolean modulo10Weighting3Check(String input) {
		if (input == null) {
			return false;
		}

		int retVal = 0;
		int nbChar = input.length();

		// Run through all characters in a pair style similar to EAN13
		// Multiply each pair by a factor of 3 on the second number in the pair
		for (int i = 1; i <= nbChar; i++) {
			int iChar = Character.digit(input.charAt(nbChar - i), 10);

			// Any non-digit fails the check. An empty string sums to 0 and passes.
			if (iChar == -1) {
				return false;
			}

			if (i % 2 == 0) {
				iChar *= 3;
			}

			retVal += iChar;
		}

		return retVal % 10 == 0;
	}


	/**
	 * Makes a Modulo10 check digit which is then added on to the
	 * input string.
	 * 
	 * @param input a String that contains only digits
	 * @return input with the check digit added on the end or null if the input is invalid
	 */
	public static String makeModulo10Weighting3Check(String input) {

		// A null input throws NullPointerException here, unlike modulo10Weighting3Check.
		int retVal = 0;
		int nbChar = input.length();

		// Run through all characters in a pair style
		// Multiply each pair by a factor of 3 on the first number in the pair
		for (int i = 1; i <= nbChar; i++) {
			int iChar = Character.digit(input.charAt(nbChar - i), 10);

			if (iChar == -1) {
				return null;
			}

			// The rightmost input digit gets weight 3 because the appended digit will sit to its
			// right with weight 1. For example, "1" gives 3, then (10-3)%10 = 7, giving "17",
			// which passes modulo10Weighting3Check.
			if ((i - 1) % 2 == 0) {
				iChar *= 3;
			}

			retVal += iChar;
		}

		// The outer %10 turns a remainder of 0 into check digit 0 instead of 10.
		return input + Integer.toString((10 - (retVal % 10)) % 10, 10);
	}
}
