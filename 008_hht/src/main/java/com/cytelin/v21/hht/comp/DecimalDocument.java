/*
 * Keeps a text document holding one signed decimal number that is rebuilt and reformatted on each
 * keystroke. Typed digits are appended and the value multiplied by ten, so they enter from the
 * right; '.' on a value below one makes its fraction digits the whole part and then places later
 * digits after the point. Edits go through super.insertString and super.remove, so the overrides
 * never act on their own rewrites.
 */
package com.cytelin.v21.hht.comp;

import java.awt.Toolkit;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

import org.apache.log4j.Logger;

/**
 * A document that allows only decimals.
 */
public class DecimalDocument extends MaxLengthDocument {
    private static final Logger log = Logger.getLogger(DecimalDocument.class);
    private DecimalFormat format =
        new DecimalFormat("####0.000");

    /**
     * Scale that remove truncates to; zero for the shorter constructors.
     */
    private int decimals;
    /**
     * Set once '.' has turned a sub-one value into its fraction digits; it blocks a second '.' and
     * routes digits to offset, and only remove clears it.
     */
    private boolean pointPressed;
    /**
     * Index after the point where the next digit goes in point mode.
     */
    private int offset;


    public DecimalDocument() {
        this(0);
    }


    public DecimalDocument(final int max) {
        super(max);
    }


    public DecimalDocument(final int integers, final int decimals) {
        super(integers + decimals + 1); // extra char for decimal point
        this.decimals = decimals;

        // setup format
        StringBuffer pattern = new StringBuffer();
        // For 3 integers and 2 decimals the pattern is "##0.00" and the length limit 6.
        for (int i = 0; i < integers - 1; i++)
            pattern.append('#');

        pattern.append("0.");

        for (int i = 0; i < decimals; i++)
            pattern.append('0');

        format = new DecimalFormat(pattern.toString());
    }


    public void insertString(final int pos,
                             final String input,
                             final AttributeSet attrs)
        throws BadLocationException {
        try {
            // Document length, since the end position sits one past the last character.
            int end = getEndPosition().getOffset() - 1;

            if (input.equals("")) {
                // remove all
                super.remove(0, end);
                return;
            } else if (input.equals("-")) {
                // insert a negative sign if required
                if (!getText(0,1).equals("-"))
                    super.insertString(0, input, attrs);
                return;
            } else if (input.equals(".")) {
                String text = getText(0, end);
                if (pointPressed) {
                    return;
                }

                if (text.length() <= 1) {
                    // 0.00
                    text = "0.00";
                }

                BigDecimal bd = new BigDecimal(text);
                // Below one in magnitude, the digits after the point become the value, keeping
                // the sign. For example, "0.05" gives 5, shown as "5.000" by the default format,
                // with offset 2.
                if (bd.abs().doubleValue() < 1.0) {
                    int start = text.indexOf('.') + 1;
                    String newText = text.substring(start);

                    // set new text
                    super.remove(0, end);
                    newText = format.format(new BigDecimal(newText).doubleValue() * bd.signum());
                    super.insertString(0, newText, attrs);
                    offset = newText.indexOf('.') + 1;
                    pointPressed = true;
                    return;
                }
            }

            // verify valid input
            char[] chars = input.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                char aChar = chars[i];

                // Only digits and '-' pass. A '.' typed when the value is one or more also ends
                // here.
                if (aChar != '-' && !Character.isDigit(aChar)) {
                    Toolkit.getDefaultToolkit().beep();
                    return;
                }
            }

            double modifier = 10d;
            // On an empty document the digits are taken as hundredths, scaled to three places with
            // rounding mode 4, BigDecimal.ROUND_HALF_UP: "5" with "##0.00" shows "0.05".
            if (end == 0) {
                // put everything default to 3 decimal places
                BigDecimal newVal =
                    new BigDecimal(input).divide(new BigDecimal("100"), 3, 4);
                super.insertString(0, format.format(newVal.doubleValue()), attrs);
            } else if (pointPressed) {
                // place value
                super.insertString(offset, input, attrs);
                offset++;
                if (offset > getMaxLength())
                    offset = getMaxLength();

                String text = format.format(new BigDecimal(getText(0, end)).doubleValue());
                super.remove(0, getLength());
                super.insertString(0, text, attrs);
            } else {
                String text = getText(0, end);
                log.debug(text);

                // With "##0.00", "0.05" plus 7 is 0.057 times 10, shown "0.57".
                text = format.format(new BigDecimal(text + input).doubleValue() *
                                     modifier);
                // Under a limit of 6, "999.99" plus 1 gives "9999.91", cut to "999.91".
                if (text.length() > getMaxLength()) {
                    // remove first digit
                    text = text.substring(1);
                }

                // existing values
                super.remove(0, end);
                super.insertString(0, text, attrs);
            }
        } catch (Throwable e) {
            log.error("Caught exception parsing value: ", e);
            Toolkit.getDefaultToolkit().beep();
        }
    }

    public void remove(int pos, int count) throws BadLocationException {
        if (pos == 0 && count == 0) {
            super.remove(pos, count);
            return;
        }

        // Any non-empty removal ignores pos and count and divides the whole value by ten,
        // truncated to decimals places: "5.78" with 2 decimals becomes "0.57", inserted
        // unformatted, ending point mode.
        int end = getEndPosition().getOffset();
        String text = getText(0, end - 1);
        super.remove(0, end - 1);

        text = new BigDecimal(text).divide(new BigDecimal("10"), decimals,
                                           BigDecimal.ROUND_DOWN).toString();
        super.insertString(0, text, null);
        pointPressed = false;
    }
}
