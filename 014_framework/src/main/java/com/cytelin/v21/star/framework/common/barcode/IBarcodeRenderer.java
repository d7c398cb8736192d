/*
 * Contract for every symbology renderer: drawing a message onto a Graphics at a position,
 * producing it as an image or as bytes in a given format, returning its formatted text, and
 * reading or changing layout settings.
 */
package com.cytelin.v21.star.framework.common.barcode;

import java.awt.Graphics;
import java.awt.Image;

/**
 * Defines interface for all symbology-specific rendering engines. 
 */
public interface IBarcodeRenderer 
{
	public void render(Graphics g, String message, int x, int y, int width, int height) throws IllegalArgumentException;
	public void render(Graphics g, String message, int x, int y) throws IllegalArgumentException;
	public Image getImage(String message) throws IllegalArgumentException;
	public byte[] getImage(String message, int format) throws IllegalArgumentException;
	public String getFormattedText(String message) throws IllegalArgumentException;
   
	public void 	setHeight(int height);
	public int 	    getQuietSize();
	/**
	 * EAN13Plus5 and EANSupplement ignore this call, and EAN13 applies it only in EAN-8 mode.
	 */
	public void 	setQuietSize(int size);
	public void 	setTextUnder(boolean textUnder);
	public boolean 	getTextUnder();
	public void 	setTextPosition(int textPosition);
	public int 	    getTextPosition();
	public void     setRatio(int ratio);
	public int      getRatio();
	public void     setAddCheckDigit(boolean add);
	public boolean  getAddCheckDigit();
}
