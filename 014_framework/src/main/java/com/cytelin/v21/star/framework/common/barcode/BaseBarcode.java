package com.cytelin.v21.star.framework.common.barcode;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * Base implementation of common methods for a barcode
 */
public abstract class BaseBarcode implements IBarcodeRenderer, IBarcodeConstants {
	/**
	 * Static Color constants; the local boolean "black" in renderImage hides the field of the same
	 * name inside that method.
	 */
	protected static final Color white = Color.white;
	protected static final Color black = Color.black;
	protected int ratio = 3;                // wide/narrow ratio
	protected int nbSize = 1;               // multiplier for each narrow bar
	protected int quietSize = 0;          // amount of margins inserted around code
	protected boolean includeCheck = false; // whether to have a check digit
	protected boolean includeGuard = false; // sets guard bars and bearerbars
	protected String illegalString = "";   // invalid caracter error message
	protected int overrideHeight = 0;     // do you want to override the height
	protected String codeChars = "";     // all the valid characters (in order!)
	protected String[] codeBars;         // 'cross-ref' from codeChars to barString
	protected String startPattern = "";   // start pattern
	protected String stopPattern = "";    // stop pattern
	protected boolean textUnder = false; // pos=1,right=2,left=0 if true add barcode string under barcode
	protected int textPosition = 1;   // text position
	protected String fontName = "Monospaced"; // font name
	protected int fontWeight = java.awt.Font.BOLD; // font weight
	protected int fontSize = 10; // font size

	// given the barcode encoded data and a Graphics, draws the barcode bar by bar
	// note we already know the size of the image with getBarcodeSize
	protected void renderImage(Graphics2D g, int x, int y, int height, String encodedString, String preparedString) {
		// Elements alternate bar and space, always starting with a bar. A pattern with an odd
		// element count flips the colour of everything after it.
		int wbSize = nbSize * ratio;
		g.setColor(black);

		int length = encodedString.length();
		int x0 = 0;
		int w = 0;
		// With text under the bars, the bars are shortened by fontSize so the text fits inside the
		// given height.
		int h = height - (textUnder ? fontSize : 0);

		// true if we have to draw black a bar, otherwise we draw white.
		boolean black = true;

		for (int i = 0; i < length; i++) {
			int c = encodedString.charAt(i);

			switch (c) {
			case '1': // if '1' OR 'n' then we're at narrow bar of width 1
			case 'n':
				w = nbSize;
				break;

			case '2': // draw a narrow bar 2 times bigger
				w = nbSize * 2;
				break;

			case '3': // draw a narow bar 3 times bigger
				w = nbSize * 3;
				break;

			case '4': // draw a narrow 4 times bigger
				w = nbSize * 4;
				break;

			case 'w': // we're at a wide bar
				w = wbSize;
				break;

			case 'i': // we're at a small ending bearerbar bar
				w = nbSize;
				break;

			// Any unlisted character, including 'i' only if removed above, is drawn 30 narrow
			// units wide.
			default: // we're at a extra-wide emphasis bearerbar bar
				w = nbSize * 30;
				break;
			}

			if (black) {
				g.fillRect(x0 + x, y, w, h);
			}

			// x0 ends as the total drawn width, which the bearer bars and text placement use
			// below.
			x0 += w;
			black = !black; // revert
		}

		if (includeGuard) {
			// bearer bars are 3 * nbSize high
			g.fillRect(x, y, x0, nbSize * 3);
			g.fillRect(x, y + h - (nbSize * 3), x0, nbSize * 3);
		}

		// add code string under barcode
		if (textUnder) {
			g.setFont(new Font(fontName, fontWeight, fontSize));
			switch (textPosition) {
			case 1: // centred
				// The text baseline sits 2 pixels above the bottom of the space reserved for it.
				drawStringCentred(g, preparedString, x + x0 / 2, y + h + fontSize - 2);
				break;
			case 2: // right
				drawStringRight(g, preparedString, x + x0, y + h + fontSize - 2);
				break;
			default: // left
				g.drawString(preparedString, x, y + h + fontSize - 2);
				break;

			}
		}
	}

	// validate the string to code
	// we add Exceptions on all invalid caracters encountered by trying to locate each one of them in codeChars
	protected void validateString(String inputString) throws IllegalArgumentException {
		int length = inputString.length();

		for (int i = 0; i < length; i++) {
			// Each character is checked against codeChars, so validation runs on the raw input
			// before check digits or '*' wrappers are added.
			if (codeChars.indexOf(inputString.charAt(i)) == -1) {
				throw new IllegalArgumentException(illegalString + " - " + inputString);
			}
		}
	}

	// encode the string based on codeBars, between the start and stop patterns
	protected String defaultEncode(String stringToCode) {
		StringBuffer encodedString = new StringBuffer();
		int length = stringToCode.length();
		encodedString.append(startPattern);

		for (int i = 0; i < length; i++) {
			// indexOf gives the position in codeChars, which must line up one-for-one with
			// codeBars.
			encodedString.append(codeBars[codeChars.indexOf(stringToCode.charAt(i))]);
		}

		encodedString.append(stopPattern);
		return encodedString.toString();
	}

	// -------------------------------------
	// Public Methods From IBarcodeRenderer
	// -------------------------------------
	public int getQuietSize() {
		return quietSize;
	};

	public void setQuietSize(int quietSize) {
		this.quietSize = quietSize;
	};

	public void setAddCheckDigit(boolean addCheckDigit) {
		includeCheck = addCheckDigit;
	};

	public boolean getAddCheckDigit() {
		return includeCheck;
	};

	public void setHeight(int height) {
		overrideHeight = height;
	};

	// verify the submited String to code
	// then prepare it according to barcode type
	public String getFormattedText(String s) throws IllegalArgumentException {
		// Validation must come first; prepareString and encode assume every character is in
		// codeChars.
		validateString(s);
		return prepareString(s);
	}

	private byte[] convertImage(BufferedImage img, int imageType) {
		try {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			ImageWriter encoder;
			ImageWriteParam param;

			// Only type 0 writes any bytes; any other type returns an empty array. An exception is
			// printed and gives null.
			switch (imageType) {
			case 0: // JPEG
				encoder = ImageIO.getImageWritersByFormatName("jpeg").next();
				param = encoder.getDefaultWriteParam();
				// A quality of 1 is the encoder's top setting, so bar edges lose as little as
				// possible.
				param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
				param.setCompressionQuality(1); // high quality
				ImageOutputStream ios = ImageIO.createImageOutputStream(os);
				encoder.setOutput(ios);
				encoder.write(null, new IIOImage(img, null, null), param);
				ios.close();
				break;
			default:
				break;
			}

			return os.toByteArray();
		} catch (Exception ex) {
			System.err.println(ex.getMessage());
			return null;
		}
	}

	protected BufferedImage createImage(String code) {
		String s = prepareString(code);
		Dimension d = getBarcodeSize(s);

		// A new image is all zero, which is black in a grey image, so the white fill below is
		// required.
		BufferedImage img = new BufferedImage(d.width, d.height, BufferedImage.TYPE_BYTE_GRAY);

		// set background color
		Graphics2D g = img.createGraphics();
		g.setColor(white);
		g.fillRect(0, 0, d.width, d.height);
		renderImage(g, 0, 0, d.height, encode(s), s);

		return img;
	}

	public Image getImage(String code) throws IllegalArgumentException {
		validateString(code);
		BufferedImage img = createImage(code);

		return img;
	}

	public byte[] getImage(String code, int imageType) throws IllegalArgumentException {
		validateString(code);
		BufferedImage img = createImage(code);

		return convertImage(img, imageType);
	}

	public void render(Graphics graphics, String code, int x, int y,
			int width, int height) throws IllegalArgumentException {
		validateString(code);
		String s = prepareString(code);
		Dimension d = getBarcodeSize(s);
		Graphics2D g = (Graphics2D) graphics;

		// save graphics state
		AffineTransform saveTransform = g.getTransform();
		Color saveColor = g.getColor();
		Font saveFont = g.getFont();

		// draw barcode at new scale
		AffineTransform t = new AffineTransform(saveTransform);
		double w = d.width;
		double h = d.height;

		// Scale factors map the natural barcode size onto the requested box. For example, a
		// 100-wide barcode asked to be 200 wide gives a factor of 2.0.
		double widthFactor = width / w;
		double heightFactor = height / h;

		// Coordinates are divided by the scale because the transform multiplies them again. With x
		// 50 and factor 2.0, x0 is 25, which is drawn at 50.
		int x0 = (int) (x / widthFactor);
		int y0 = (int) (y / heightFactor);

		t.scale(widthFactor, heightFactor);
		g.setTransform(t); // scale everything
		g.setColor(white);
		g.fillRect(x0, y0, d.width, d.height);
		renderImage(g, x0, y0, d.height, encode(s), s);

		// reset graphics state
		g.setTransform(saveTransform);
		graphics.setColor(saveColor);
		graphics.setFont(saveFont);
	}

	// draw the barcode (color white bg) and then bar by bar
	// note we already know the size of the image with getBarcodeSize
	public void render(Graphics graphics, String code, int x, int y) throws IllegalArgumentException {
		validateString(code);
		String s = prepareString(code);
		Dimension d = getBarcodeSize(s);
		// save the current settings
		Color saveColor = graphics.getColor();
		Font saveFont = graphics.getFont();

		graphics.setColor(white);
		graphics.fillRect(x, y, d.width, d.height);
		renderImage((Graphics2D) graphics, x, y, d.height, encode(s), s);

		// restore setting to what they were before.
		graphics.setColor(saveColor);
		graphics.setFont(saveFont);
	}

	public void setTextUnder(boolean textUndr) {
		textUnder = textUndr;
	}

	public boolean getTextUnder() {
		return textUnder;
	}

	public void setTextPosition(int pos) {
		// Only 1 and 2 are stored; any other value leaves the current position unchanged.
		if ((pos == 1) || (pos == 1) || (pos == 2)) {
			textPosition = pos;
		}
	}

	public int getTextPosition() {
		return textPosition;
	}

	// verify it's a valid number for a wide bar.
	// only the integer ratios 2 and 3 are accepted
	public void setRatio(int inputRatio) {
		// Other values are ignored silently and keep the previous ratio.
		if (inputRatio == 2 || inputRatio == 3) {
			ratio = inputRatio;
		}
	}

	public int getRatio() {
		return ratio;
	}

	/** for use by subclasses */
	protected void drawStringCentred(Graphics2D g, String s, int x, int y) {
		// Could be optimized if we use this a lot...
		Rectangle2D rect = g.getFont().getStringBounds(s, g.getFontRenderContext());
		// The string is centred on x using its measured width in the current font.
		float xstart = (float) (x - (rect.getWidth() / 2));
		g.drawString(s, xstart, y);
	}

	/** for use by subclasses */
	protected void drawStringRight(Graphics2D g, String s, int x, int y) {
		// Could be optimized if we use this a lot...
		Rectangle2D rect = g.getFont().getStringBounds(s, g.getFontRenderContext());
		float xstart = x - (float) rect.getWidth();
		g.drawString(s, xstart, y);
	}

	protected abstract Dimension getBarcodeSize(String s);

	protected abstract String prepareString(String code) ;

	protected abstract String encode(String stringToCode) ;
}
