package com.cytelin.v21.hht.comp;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A plain text document holding at most maxLength characters; input that would go past it is
 * refused with a beep. A maxLength of zero means no limit.
 */
public class MaxLengthDocument extends PlainDocument {

    protected int maxLength;

    public MaxLengthDocument(final int maxLength) {
        this.maxLength = maxLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(final int maxLength) {
        this.maxLength = maxLength;
    }

    public void insertString(final int pos, final String input,
                             final AttributeSet attrs) throws BadLocationException {
        if (input == null) {
            return;
        }
        if (maxLength == 0 || getLength() + input.length() <= maxLength) {
            super.insertString(pos, input, attrs);
        } else {
            Toolkit.getDefaultToolkit().beep();
        }
    }
}
