/*
 * Draws an EAN-13 or UPC-A symbol followed by a 2- or 5-digit add-on by delegating to an inner
 * EAN13 and EANSupplement. Input takes the form "main/addon": prepareString splits it at the slash
 * and lets each inner renderer pad and check its part. encode passes the result through, and
 * renderImage hands each slice back to its own renderer. The setters forward height, UPC-A mode
 * and supplement size so the two inner renderers stay in step.
 */
package com.cytelin.v21.star.framework.common.barcode;

import java.awt.Dimension;
import java.awt.Graphics2D;

/**
 * Renderer that generates the EAN-13 + 5 barcode. 
 */

public class EAN13Plus5 extends BaseBarcode {
	private boolean upca = false;
	private EAN13 ean = new EAN13();
	private EANSupplement supplement = new EANSupplement();
	private int supplementSize = 5;
	private int eanSize = 13;
	/**
	 * The slash is legal here because it separates the main number from the add-on.
	 */
	private static String digits = "0123456789/";

	 public static final int TYPE_EAN13_PLUS_5 = 1;
	    public static final int TYPE_EAN13_PLUS_2 = 2;
	    public static final int TYPE_UPCA_PLUS_5  = 3;
	    public static final int TYPE_UPCA_PLUS_2  = 4;

	    
	public EAN13Plus5() {
		illegalString = "Invalid Character for EAN13Plus5";
    	// The add-on is made 7 shorter than the main symbol, the height of the text strip EAN13
    	// cuts from its bars.
    	supplement.setHeight(ean.getBarcodeSize("X").height - 7);
    	quietSize = 0;
    	codeChars = digits;
	}

	 /**
     * Create an EAN13Plus5 barcode object of the given type.
     */
    public EAN13Plus5(int type) {
    	this();
    	if (type == TYPE_EAN13_PLUS_2)
            setSupplementSize(2);    	
    	else if (type == TYPE_UPCA_PLUS_2) {
    		setSupplementSize(2);
    		setUPCA(true);
    	}
        else if (type == TYPE_UPCA_PLUS_5) {
            setUPCA(true);
        }
    }
	
    protected String prepareString(String s) {
        // Without a slash, only a string of exactly eanSize + supplementSize characters counts as
        // prepared; any other length yields zeros, 18 of them with a five-digit add-on and 15 with
        // two.
        if (s.length() != eanSize + supplementSize || s.indexOf('/') != -1) {
        	String eanBit = "";
        	String supBit = "";
	        if (s.indexOf('/') != -1) {
	        	eanBit = ean.prepareString(s.substring(0, s.indexOf('/')));
	        	supBit = supplement.prepareString(s.substring(s.indexOf('/') + 1));
	        	return eanBit + supBit;
	        }
	        return supplementSize == 5 ? "000000000000000000" : "000000000000000";
        }
        return s;
    }    
    
    /**
     * The inner renderers encode their own slices when renderImage calls them.
     */
    protected String encode(String stringToCode) {
    	return stringToCode;
    }

    protected Dimension getBarcodeSize(String text) {
    	Dimension eanSize = ean.getBarcodeSize("X");
    	Dimension suppSize = supplement.getBarcodeSize("X");
    	// The supplement is placed so that the main symbol's right quiet zone serves as its left
    	// one, so one quiet zone is dropped from the sum.
    	return new Dimension(eanSize.width + suppSize.width - supplement.getQuietSize(), eanSize.height);
    }
    
	protected void renderImage(Graphics2D g, int offsetX, int offsetY, int height, String encodedString, String preparedString) {
		// The last supplementSize characters go to the add-on and the rest to the main symbol.
		supplement.render(g, preparedString.substring(preparedString.length() - supplementSize), offsetX + ean.getWidth() - ean.getQuietSize(), offsetY);
		ean.render(g, preparedString.substring(0, preparedString.length() - supplementSize), offsetX, offsetY);
	}
	
	public void setQuietSize(int quietSize) {
    }
	
	/**
	 * The supplement is resized from the main symbol's new height so it stays 7 shorter.
	 */
	public void setHeight(int height) {
		super.setHeight(height);
		ean.setHeight(height);
		supplement.setHeight(ean.getBarcodeSize("X").height - 7);
	}
	
	/**
     * Sets whether the UCC/EAN-12 (UPC) form of the barcode is to be used.
     */ 
	public void setUPCA(boolean upca) {
		this.upca = upca;
        ean.setUPCA(upca);
        if (upca) {
        	// UPC-A numbers are one digit shorter, which changes the length prepareString accepts
        	// without a slash.
        	eanSize = 12;
        }else {
            eanSize = 13;
        }            
    }

    public boolean getUPCA() {
        return upca;
    }
    
    public int getSupplementSize() {
    	return supplementSize;
    }
    
    public void setSupplementSize(int supplementSize) {
    	// Only 2 and 5 are accepted; any other value leaves this object and the supplement
    	// unchanged.
    	if (supplementSize == 5 || supplementSize == 2) {
    		supplement.setSupplementSize(supplementSize);
    		this.supplementSize = supplementSize;
    	}
    }

}
