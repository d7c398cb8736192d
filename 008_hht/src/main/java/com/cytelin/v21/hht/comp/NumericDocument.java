/*
 * Limits a text document to digits and minus signs, rejecting the whole insert with a beep if any
 * other character appears, and enforces a maximum length where zero means no limit and a leading
 * '-' does not count toward it.
 */
package com.cytelin.v21.hht.comp;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

import org.apache.log4j.Logger;

/**
 * A document that allows only numeric (and negative) values input.
 */
public class NumericDocument extends MaxLengthDocument {
    private static final Logger log = Logger.getLogger(NumericDocument.class);

    public NumericDocument() {
        this(0);
    }
    public NumericDocument(final int max) {
        super(max);
    }
    public void insertString(final int pos, final String input,
                             final AttributeSet attrs) throws BadLocationException {
        if (input != null) {

            // verify valid input
            char[] chars = input.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                char aChar = chars[i];

                if (aChar != '-' && !Character.isDigit(aChar)) {
                    Toolkit.getDefaultToolkit().beep();
                    return;
                }
            }
            // allow negative number input
            if ((input.length() > 0) && (input.charAt(0) == '-')) {
                if (maxLength == 0 || getLength() + input.length() <= (maxLength + 1)) {

                    if (!getText(0, 1).equals("-"))
                        super.insertString(0, input.substring(0, 1), attrs);

                    super.insertString(1, input.substring(1, input.length()), attrs);
                }
            } else {
                // When the document already starts with '-', one extra character is allowed, so a
                // limit of 3 admits "-123".
                if (getText(0, 1).equals("-") && (maxLength == 0 ||
                    getLength() + input.length() <= (maxLength + 1))) {
                    super.insertString(pos, input, attrs);
                } else if (maxLength == 0 || getLength() + input.length() <= maxLength) {
                    super.insertString(pos, input, attrs);
                } else {
                    if (log.isDebugEnabled())
                        log.debug("maximum length exceeded, not accepting input!");

                    Toolkit.getDefaultToolkit().beep();
                }
            }
        }
    }
}
