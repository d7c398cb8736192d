package com.cytelin.v21.beanstore.cardpayment;

import java.util.NoSuchElementException;

/**
 * Splits a comma separated message into its fields. Unlike StringTokenizer an empty field
 * (",,") is a token of its own, so the fields keep their places.
 */
public class SmartTokenizer {

	private final String text;
	private int pos;

	public SmartTokenizer(String text) {
		this.text = text;
		this.pos = 0;
	}

	public boolean hasMoreTokens() {
		return pos <= text.length() && !(pos == text.length() && (pos == 0 || text.charAt(pos - 1) != ','));
	}

	public String nextToken() {
		if (!hasMoreTokens()) {
			throw new NoSuchElementException();
		}
		int end = text.indexOf(',', pos);
		if (end < 0) {
			end = text.length();
		}
		String token = text.substring(pos, end);
		pos = end + 1;
		return token;
	}
}
