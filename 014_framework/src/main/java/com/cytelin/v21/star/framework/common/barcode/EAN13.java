/*
 * Turns a string of decimal digits into EAN-13, UPC-A or EAN-8 bar widths and draws them with the
 * human-readable digits. prepareString left-pads the input with zeros and appends a check digit.
 * encode maps each digit to a four-width pattern between guard patterns. renderImage lets the base
 * class draw the bars, then blanks strips for the text. The ean8, upca, quietSize and minLength
 * fields are set together by setEAN8 and setUPCA, so the mode should be chosen before strings are
 * prepared or sizes are read.
 */
package com.cytelin.v21.star.framework.common.barcode;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;

/**
 * Renderer that generates the UCC/EAN-13 barcode. (formerly known as EAN)
 */

public class EAN13 extends BaseBarcode {
    /**
     * Each entry gives the widths of four alternating elements for one digit, summing to 7;
     * rightBars holds the same strings for the right half.
     */
    private static String[] leftBarsOdd = {"3211", "2221", "2122", "1411", "1132",
    		"1231", "1114", "1312", "1213", "3112"};

    /**
     * A second set of left-half widths per digit; in EAN-13 the leading digit decides which left
     * digits use this set instead of leftBarsOdd.
     */
    private static String[] leftBarsEven = {"1123", "1222", "2212", "1141", "2311",
    		"1321", "4111", "2131", "3121", "2113"};

    private static String[] rightBars = {"3211", "2221", "2122", "1411", "1132",
    		"1231", "1114", "1312", "1213", "3112"};

    private static String guardBars = "111";
    private static String centreGuard = "11111";

    public static final int TYPE_EAN13 = 1;
    public static final int TYPE_EAN8  = 2;
    public static final int TYPE_UPCA  = 3;

    /**
     * Row n gives, for leading digit n, whether each of digits 2 to 6 uses the odd set (0) or the
     * even set (1); digit 1 is always odd, so row 0 makes the whole left half odd.
     */
    private static int[][] leftParity = {{0, 0, 0, 0, 0},
    		{0, 1, 0, 1, 1}, {0, 1, 1, 0, 1},
    		{0, 1, 1, 1, 0}, {1, 0, 0, 1, 1},
    		{1, 1, 0, 0, 1}, {1, 1, 1, 0, 0},
    		{1, 0, 1, 0, 1}, {1, 0, 1, 1, 0},
    		{1, 1, 0, 1, 0}};
    
    private boolean upca = false;
    private boolean ean8 = false;
    /**
     * The number of digits a string must reach before a check digit is appended: 12 for EAN-13 and
     * UPC-A, 7 for EAN-8.
     */
    private int minLength = 12;
    private static String digitsEAN13 = "0123456789";
    
    public EAN13() {
    	codeChars = digitsEAN13;
    	textUnder = false;
    	textPosition = IBarcodeConstants.TEXT_CENTER;
    	
    	illegalString = "Invalid Character for EAN13";
    	quietSize = 10;
    }

    /**
     * Create an EAN13 barcode object of the given type.
     */
    public EAN13(int type) {
    	// Any type other than TYPE_EAN8 or TYPE_UPCA leaves the plain EAN-13 set up by the default
    	// constructor.
    	this();
        if (type == TYPE_EAN8)
            setEAN8(true);
        else if (type == TYPE_UPCA)
            setUPCA(true); 
    }

    protected String prepareString(String s) {
    	// Input already longer than minLength, such as a full 13-digit code, skips both padding
    	// and the check digit, so its check digit is neither added nor verified.
    	while (s.length() < minLength)
    		s = "0" + s;
    	if (s.length() == minLength)
            return addCheckDigit(s);
        else
            return s;
    }
    
    protected String encode(String stringToCode) {
    	if (!ean8)
    		return encodeEAN13(stringToCode);
        else
        	return encodeEAN8(stringToCode);
    }

    protected String encodeEAN8(String stringToCode) {
        StringBuffer encodedString = new StringBuffer();

        encodedString.append(guardBars);

        // EAN-8 has no parity pattern: all four left digits take the odd set, giving 3 + 28 + 5 +
        // 28 + 3 = 67 widths, the figure used by getWidth and renderImage.
        for (int i = 0; i < 4; i++)
            encodedString.append(leftBarsOdd[stringToCode.charAt(i) - '0']);

        encodedString.append(centreGuard);

        for (int i = 4; i < 8; i++)
            encodedString.append(rightBars[stringToCode.charAt(i) - '0']);

        encodedString.append(guardBars);
        return encodedString.toString();
    }

    protected String encodeEAN13(String stringToCode) {
        StringBuffer encodedString = new StringBuffer();

        encodedString.append(guardBars);

        // The first digit gets no bars of its own; it is carried only by the odd or even choice
        // for digits 2 to 6.
        int systemDigit = stringToCode.charAt(0) - '0';
        encodedString.append(leftBarsOdd[stringToCode.charAt(1) - '0']);
        
        for (int i = 2; i < 7; i++) {
            if (leftParity[systemDigit][i - 2] == 0)
                encodedString.append(leftBarsOdd[stringToCode.charAt(i) - '0']);
            else
                encodedString.append(leftBarsEven[stringToCode.charAt(i) - '0']);
        }

        encodedString.append(centreGuard);

        // With the six right digits the pattern totals 3 + 42 + 5 + 42 + 3 = 95 widths.
        for (int i = 7; i < 13; i++)
            encodedString.append(rightBars[stringToCode.charAt(i) - '0']);

        encodedString.append(guardBars);
        return encodedString.toString();
    }

    protected String addCheckDigit(String s)
    {
        int length = s.length();
        int checkSum = 0;
        int weight = 1;
        
        // Starting at 3 makes the digit next to the check digit weigh 3, as in the 12-digit forms;
        // "1234567" sums to 3+2+9+4+15+6+21 = 60, giving check digit 0.
        if (ean8)
            weight = 3;

        for (int i = 0; i < length; i++)
        {
            checkSum += (s.charAt(i) - '0') * weight;
            weight = (weight == 1) ? 3 : 1;
        }

        // The outer % 10 turns a sum that is already a multiple of 10 into 0 rather than 10;
        // "123456789012" sums to 92, giving 8.
        checkSum = (10 - (checkSum % 10)) % 10;

        return s + codeChars.charAt(checkSum);
    }

	protected Dimension getBarcodeSize(String text)
	{
		return new Dimension(getWidth(), (overrideHeight == 0) ? (ean8 ? 45 : 60) : overrideHeight);
	}

	protected int getWidth() {
		// EAN-8 adds two quiet zones to its 67 widths; the fixed 115 equals 95 plus two zones of
		// 10, the default quietSize.
		return ean8 ? 67 + 2 * quietSize: 115; 
	}
	
	protected void renderImage(Graphics2D g, int offsetX, int offsetY, int height, String encodedString, String preparedString) {
		// Bars start after the left quiet zone, which also holds the leading digit drawn at x - 7.
		offsetX += quietSize;
		int x = offsetX;
		int y = offsetY;
		int z = offsetY + height;
		super.renderImage(g, offsetX, offsetY, height, encodedString, preparedString);
		Color saveColor = g.getColor();
		// A 7-high white strip across the pattern and a 10-high box inside each half leave the
		// guard bars longer than the data bars and clear room for the digits.
		g.setColor(Color.white);
		if (ean8) {
			g.fillRect(x, z-7,  67, 7);
			g.fillRect(x+3, z-12, 28, 10);
			g.fillRect(x+35, z-12, 28, 10);
		}else {
			g.fillRect(x,    z-7,  95, 7);
			g.fillRect(x+3,  z-12, 42, 10);
			g.fillRect(x+49, z-12, 42, 10);
		}

		// draw the text
		g.setFont(new Font(this.fontName, this.fontWeight, 10));
		g.setColor(Color.black);
		// UPC-A prints index 1 outside the left guard, index 12 outside the right guard and five
		// digits under each half; index 0 is not shown.
		if (upca) {
			g.drawString(preparedString.charAt(1) + "", x - 7, z-10);
			drawStringCentred(g, preparedString.substring(2, 7), x + 25, z-3);
			drawStringCentred(g, preparedString.substring(7, 12), x + 70, z-3);
			g.drawString(preparedString.charAt(12) + "", x+97, z-10);
		}
		else if (!ean8) {
			g.drawString(preparedString.charAt(0) + "", x - 7, z-10);
			drawStringCentred(g, preparedString.substring(1,7), x + 25, z-3);
			drawStringCentred(g, preparedString.substring(7), x + 70, z-3);
		}else {
			drawStringCentred(g, preparedString.substring(0, 4), x + 18, z-3);
			drawStringCentred(g, preparedString.substring(4), x + 49, z-3);
		}
		g.setColor(saveColor);
	}

	/**
	 * Only EAN-8 takes a new quiet zone; other modes ignore the call.
	 */
	public void setQuietSize(int quietSize) {
		if (ean8)
			super.setQuietSize(quietSize);
	}
	
	/**
     * Sets whether the UCC/EAN-12 (UPC) form of the barcode is to be used.
     */ 
	public void setUPCA(boolean UpcA) {
		// Turning UPC-A on also turns EAN-8 off and restores the 12-digit length and 10-wide quiet
		// zone; turning it off changes only the flag.
		this.upca = UpcA;
        if (upca) {
            this.ean8 = false;
            this.quietSize = 10;
            this.minLength = 12;
        }
    }

    public boolean getUPCA() {
        return upca;
    }

    /**
     * Sets whether the 8 digit version of the
     * UCC/EAN-13 barcode is to be used.
     */
    public void setEAN8(boolean ean8) {
        // Turning EAN-8 off restores the EAN-13 length and quiet zone but leaves the upca flag as
        // it is.
        this.ean8 = ean8;
        if (ean8)
        {
            this.quietSize = 0;
            this.minLength = 7;
            this.upca = false;
        }else {
        	this.quietSize = 10;
        	this.minLength = 12;
        }
    }
    
    public boolean getEAN8() {
        return ean8;
    }
    
    /**
     * Always true, whatever textUnder holds, matching the digits renderImage draws under the bars.
     */
    public boolean getTextUnder() {
    	return true;
    }
    
    public int getTextPosition() {
    	return IBarcodeConstants.TEXT_CENTER;
    }
	
}
