/*
 * Encodes and draws the 2- or 5-digit add-on placed to the right of an EAN or UPC symbol.
 * prepareString fixes the input to the chosen length. encode computes a check value that is never
 * printed but selects, per digit, which of two width sets to use. renderImage draws the bars under
 * a white band that carries the digits. The length field drives the prepared length, the check
 * rule and the width, so setSupplementSize should be called before a string is prepared.
 */
package com.cytelin.v21.star.framework.common.barcode;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;

/**
 * Renderer that generates EAN 2 or 5 digit Supplement
 */

public class EANSupplement extends BaseBarcode {
	/**
	 * bars[0] and bars[1] are the two width sets per digit, chosen by the 0 or 1 read from a
	 * parity row.
	 */
	private static String[][] bars = {{"1123", "1222", "2212", "1141", "2311",
    		"1321", "4111", "2131", "3121", "2113"}, {"3211", "2221", "2122",
    		"1411", "1132", "1231", "1114", "1312", "1213", "3112"}};

    private static String leftGuard = "112";
    private static String interChar = "11";

    private static int[][] parity2 = {{1, 1}, {1, 0}, {0, 1}, {0, 0}};
    
    private static int[][] parity5 = {{0, 0, 1, 1, 1}, {0, 1, 0, 1, 1},
    		{0, 1, 1, 0, 1}, {0, 1, 1, 1, 0}, {1, 0, 0, 1, 1}, {1, 1, 0, 0, 1},
    		{1, 1, 1, 0, 0}, {1, 0, 1, 0, 1}, {1, 0, 1, 1, 0}, {1, 1, 0, 1, 0}};
    /**
     * Set to the five-digit table by the constructor; encode picks parity2 directly for two
     * digits.
     */
    private static int[][] parity;
    
    private static String digits = "0123456789";
    private boolean upca = false;
    private boolean ean8 = false;
    private int length = 5;
    

   public EANSupplement() {
    	codeChars = digits;
    	quietSize = 10;
		parity = parity5;
		illegalString = "Invalid Character for EANSupplement";
    }

    protected String prepareString(String s) {
    	// Longer input is cut to its first length characters rather than rejected; shorter input
    	// is zero-padded on the left, so "7" becomes "00007".
    	if (s.length() > length)
            return s.substring(0, length);
        else {
        	while (s.length() < length)
        		s = "0" + s;
        		return s;
        }
    }
    
    protected String encode(String stringToCode) {
        StringBuffer encodedString = new StringBuffer();

        encodedString.append(leftGuard);
        int checkDigit = getCheckDigit(stringToCode);
        // the 2 digit supplement uses its own parity table
        int[][] parityTable = (length == 2) ? parity2 : parity;

        for (int i = 0; i < length; i++) {
            // Each digit after the first is preceded by a two-wide separator, so a symbol spans 4
            // + 7n + 2(n - 1) = 2 + 9n widths: 47 for five digits, 20 for two.
            if (i > 0)
                encodedString.append(interChar);
            encodedString.append(bars[parityTable[checkDigit][i]][stringToCode.charAt(i) - '0']);
        }

        return encodedString.toString();
    }

    protected int getCheckDigit(String s) {
        if (length == 2) {
            try {
                // The numeric value mod 4 picks the row, so "12" gives row 0 and both digits use
                // bars[1]; input that does not parse as a number falls back to row 0.
                return Integer.parseInt(s) % 4;
            } catch (Exception ex) {
                return 0;
            }
        } else {
            int checkSum = 0;
            // Weights 3 and 9 alternate from the first digit; "54495" sums to 15+36+12+81+15 =
            // 159, giving 9 and parity row {1,1,0,1,0}.
            int weight = 3;
            for (int i = 0; i < length; i++) {
                checkSum += (s.charAt(i) - '0') * weight;
                weight = (weight == 9) ? 3 : 9;
            }
            return (checkSum % 10);
        }
    }
    
	protected Dimension getBarcodeSize(String text) {
    	int width = 2 + 2*quietSize + 9 * length;
    	return new Dimension(getWidth(), getHeight());
    }
    
	protected int  getHeight() {
		return (overrideHeight == 0) ? 53 : overrideHeight;
	}
	
	protected int getWidth() {
		// The 2 + 9n bar widths plus a quiet zone on each side.
		return 2 + 2*quietSize + 9 * length; 
	}
    
	protected void renderImage(Graphics2D g, int offsetX, int offsetY, int height, String encodedString, String preparedString) {
		offsetX += quietSize;
		int x = offsetX;
		int y = offsetY;
		int z = offsetY + height;
		super.renderImage(g, offsetX, offsetY, height, encodedString, preparedString);

		g.setColor(Color.white);
		// An 11-high white band over the top of the bars makes room for the digits, centred 25 or
		// 10 units from the pattern's start.
		g.fillRect(x, y, length * 9 + 2, 11);
		
		g.setFont(new Font(this.fontName, this.fontWeight, 10));
		g.setColor(Color.black);
		drawStringCentred(g, preparedString, x + (length == 5 ? 25 : 10), offsetY + 8);
	}
	
	/**
	 * The quiet zone stays at the 10 set in the constructor; EAN13Plus5 reads it when sizing the
	 * combined symbol.
	 */
	public void setQuietSize(int quietSize) {
    }
	
    protected void setSupplementSize(int length) {
    	if (length == 2 || length == 5)
    		this.length = length;
    }

}
