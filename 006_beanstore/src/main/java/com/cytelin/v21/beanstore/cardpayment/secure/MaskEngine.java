package com.cytelin.v21.beanstore.cardpayment.secure;

import java.awt.event.KeyEvent;

/**
 * The arithmetic of an input mask, kept apart from the text field that shows it.
 * <p>
 * Mask characters: '0' a digit that must be given, '9' an optional digit, 'L' a letter, 'A' a
 * letter or digit, '&amp;' any character; '&gt;' and '&lt;' turn what follows to upper or lower
 * case. Every other character is a literal shown as it stands. A position not yet filled shows
 * a space.
 * <p>
 * Positions returned by processKey and paste: the new caret position, -1 when nothing changed.
 */
class MaskEngine {

	private String mask = "";
	private int datatype = MaskedTextField.texttype;
	private boolean spaceIgnored = false;
	private boolean includeLiterals = false;

	public void setMask(String mask) {
		this.mask = mask == null ? "" : mask;
	}

	public String getMask() {
		return mask;
	}

	public void setDatatype(int datatype) {
		this.datatype = datatype;
	}

	public int getDatatype() {
		return datatype;
	}

	public boolean isSpaceIgnored() {
		return spaceIgnored;
	}

	public void setSpaceIgnored(boolean spaceIgnored) {
		this.spaceIgnored = spaceIgnored;
	}

	public boolean isIncludeLiterals() {
		return includeLiterals;
	}

	public void setIncludeLiterals(boolean includeLiterals) {
		this.includeLiterals = includeLiterals;
	}

	/** The mask without its case convertors: one character per display position. */
	private String positions() {
		return mask.replace("<", "").replace(">", "");
	}

	private static boolean isPlaceholder(char m) {
		return m == '0' || m == '9' || m == 'L' || m == 'A' || m == '&';
	}

	private static boolean accepts(char m, char c) {
		switch (m) {
		case '0':
		case '9':
			return Character.isDigit(c);
		case 'L':
			return Character.isLetter(c);
		case 'A':
			return Character.isLetterOrDigit(c);
		case '&':
			return !Character.isISOControl(c);
		default:
			return false;
		}
	}

	/** The case convertor in force at a display position: '>', '<' or 0. */
	private char caseAt(int pos) {
		char conv = 0;
		int p = 0;
		for (int i = 0; i < mask.length() && p <= pos; i++) {
			char m = mask.charAt(i);
			if (m == '<' || m == '>') conv = m;
			else p++;
		}
		return conv;
	}

	private char convert(int pos, char c) {
		char conv = caseAt(pos);
		if (conv == '>') return Character.toUpperCase(c);
		if (conv == '<') return Character.toLowerCase(c);
		return c;
	}

	public int getLiteralCount() {
		String pos = positions();
		int n = 0;
		for (int i = 0; i < pos.length(); i++) {
			if (!isPlaceholder(pos.charAt(i))) n++;
		}
		return n;
	}

	/**
	 * Lays the text t into the mask: the display goes into newData. Literals of the mask found in
	 * t at their place are taken as they are.
	 *
	 * @return the first position still to be filled
	 */
	public int initDisplay(String t, StringBuffer newData) {
		String pos = positions();
		int j = 0;
		int first = -1;
		for (int i = 0; i < pos.length(); i++) {
			char m = pos.charAt(i);
			if (!isPlaceholder(m)) {
				newData.append(m);
				if (j < t.length() && t.charAt(j) == m) j++;
				continue;
			}
			while (j < t.length() && t.charAt(j) == ' ' && spaceIgnored) j++;
			if (j < t.length() && accepts(m, t.charAt(j))) {
				newData.append(convert(i, t.charAt(j)));
				j++;
			} else {
				if (j < t.length() && t.charAt(j) == ' ') j++;
				newData.append(' ');
				if (first < 0) first = i;
			}
		}
		return first < 0 ? pos.length() : first;
	}

	/**
	 * Takes the entered characters out of the display text (with the literals when
	 * includeLiterals is set).
	 *
	 * @return true when every required position ('0', 'L', 'A') is filled
	 */
	public boolean stripMask(String text, StringBuffer newData) {
		String pos = positions();
		boolean complete = true;
		for (int i = 0; i < pos.length(); i++) {
			char m = pos.charAt(i);
			char c = i < text.length() ? text.charAt(i) : ' ';
			if (!isPlaceholder(m)) {
				if (includeLiterals) newData.append(m);
			} else if (c != ' ') {
				newData.append(c);
			} else if (m == '0' || m == 'L' || m == 'A') {
				complete = false;
			}
		}
		return complete;
	}

	/** The entered text as it would be returned (without the literals). */
	public String getMatchedText(String t) {
		StringBuffer sb = new StringBuffer();
		stripMask(t, sb);
		return sb.toString();
	}

	/**
	 * Clears the placeholders between selStart and selEnd.
	 *
	 * @return the characters cleared
	 */
	public String cut(String text, int selStart, int selEnd, StringBuffer newData) {
		String pos = positions();
		StringBuffer cutData = new StringBuffer();
		for (int i = 0; i < pos.length(); i++) {
			char c = i < text.length() ? text.charAt(i) : ' ';
			if (i >= selStart && i < selEnd && isPlaceholder(pos.charAt(i))) {
				if (c != ' ') cutData.append(c);
				newData.append(' ');
			} else {
				newData.append(c);
			}
		}
		return cutData.toString();
	}

	/**
	 * Writes data into the placeholders from the caret (or from the selection start, the
	 * selection being cleared first).
	 */
	public int paste(String text, String data, int caret, StringBuffer newData, int selStart, int selEnd) {
		StringBuffer work = new StringBuffer();
		int p = caret;
		if (selEnd > selStart) {
			cut(text, selStart, selEnd, work);
			p = selStart;
		} else {
			work.append(text);
		}
		String pos = positions();
		while (work.length() < pos.length()) work.append(' ');
		boolean changed = false;
		for (int j = 0; j < data.length() && p < pos.length(); j++) {
			while (p < pos.length() && !isPlaceholder(pos.charAt(p))) p++;
			if (p >= pos.length()) break;
			char c = data.charAt(j);
			if (!accepts(pos.charAt(p), c)) continue;
			work.setCharAt(p, convert(p, c));
			changed = true;
			p++;
		}
		if (!changed) return -1;
		newData.append(work);
		return p;
	}

	/** Typed characters, backspace and delete are the mask's own keys. */
	public boolean isHandledKey(KeyEvent e) {
		if (mask.length() == 0) return false;
		char c = e.getKeyChar();
		int code = e.getKeyCode();
		return c == KeyEvent.VK_BACK_SPACE || c == KeyEvent.VK_DELETE
				|| code == KeyEvent.VK_BACK_SPACE || code == KeyEvent.VK_DELETE
				|| (c != KeyEvent.CHAR_UNDEFINED && !Character.isISOControl(c));
	}

	/**
	 * Applies one key to the display text at the caret.
	 */
	public int processKey(KeyEvent e, int caret, String data, StringBuffer newData, int selStart, int selEnd) {
		String pos = positions();
		char c = e.getKeyChar();
		StringBuffer work = new StringBuffer(data);
		while (work.length() < pos.length()) work.append(' ');
		if (c == KeyEvent.VK_BACK_SPACE || e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
			if (selEnd > selStart) {
				cut(data, selStart, selEnd, newData);
				return selStart;
			}
			int p = caret - 1;
			while (p >= 0 && !isPlaceholder(pos.charAt(p))) p--;
			if (p < 0) return -1;
			work.setCharAt(p, ' ');
			newData.append(work);
			return p;
		}
		if (c == KeyEvent.VK_DELETE || e.getKeyCode() == KeyEvent.VK_DELETE) {
			if (selEnd > selStart) {
				cut(data, selStart, selEnd, newData);
				return selStart;
			}
			int p = caret;
			while (p < pos.length() && !isPlaceholder(pos.charAt(p))) p++;
			if (p >= pos.length()) return -1;
			work.setCharAt(p, ' ');
			newData.append(work);
			return caret;
		}
		int p = selEnd > selStart ? selStart : caret;
		while (p < pos.length() && !isPlaceholder(pos.charAt(p))) p++;
		if (p >= pos.length() || !accepts(pos.charAt(p), c)) return -1;
		work.setCharAt(p, convert(p, c));
		newData.append(work);
		p++;
		while (p < pos.length() && !isPlaceholder(pos.charAt(p))) p++;
		return p;
	}
}
