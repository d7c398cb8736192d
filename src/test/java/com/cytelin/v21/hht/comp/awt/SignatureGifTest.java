/*
 * Draws two strokes on a DrawingCanvas through synthetic mouse events and undoes the second one.
 * It paints the canvas without its border into an off-screen RGB image and encodes that image with
 * GIFEncoder. The GIF is decoded again with ImageIO, and single pixels are sampled to check the
 * kept stroke, the white background, the removed stroke and the absent border.
 */
package com.cytelin.v21.hht.comp.awt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytelin.v21.hht.util.GIFEncoder;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * Delivery confirmation: the signature drawn with the mouse on the DrawingCanvas is painted
 * without its border and written as a GIF (as DeliveryConfirmation's Accept does).
 */
public class SignatureGifTest {

	private static void mouse(DrawingCanvas canvas, int id, int x, int y) {
		// dispatchEvent hands the event straight to the canvas with a click count of 1, so no
		// window has to be shown.
		canvas.dispatchEvent(new MouseEvent(canvas, id, 0L, 0, x, y, 1, false));
	}

	private static int blue(int rgb) {
		// Only the low byte, the blue channel, is compared: black gives 0 and white gives 0xff.
		return rgb & 0xff;
	}

	@Test
	public void theStrokesDrawnAreInTheGifAndAnUndoneStrokeIsNot() throws Exception {
		DrawingCanvas canvas = new DrawingCanvas();
		canvas.setSize(220, 80);
		// the pen colour comes from the screen the canvas sits on
		canvas.setForeground(java.awt.Color.black);
		// First stroke: a horizontal line along y = 40 from x 20 to x 100, which passes through
		// the sampled point (60, 40).
		mouse(canvas, MouseEvent.MOUSE_PRESSED, 20, 40);
		mouse(canvas, MouseEvent.MOUSE_DRAGGED, 60, 40);
		mouse(canvas, MouseEvent.MOUSE_DRAGGED, 100, 40);
		mouse(canvas, MouseEvent.MOUSE_RELEASED, 100, 40);
		// Second stroke: a vertical line at x = 150. undoStroke is expected to remove it, so (150,
		// 40) must read as background.
		mouse(canvas, MouseEvent.MOUSE_PRESSED, 150, 10);
		mouse(canvas, MouseEvent.MOUSE_DRAGGED, 150, 70);
		mouse(canvas, MouseEvent.MOUSE_RELEASED, 150, 70);
		canvas.undoStroke();

		BufferedImage offScreen = new BufferedImage(220, 80, BufferedImage.TYPE_INT_RGB);
		// The false argument paints without the border, which is why pixel (0, 0) is checked for
		// white.
		canvas.paint(offScreen.getGraphics(), false);
		ByteArrayOutputStream gif = new ByteArrayOutputStream();
		new GIFEncoder(offScreen).Write(gif);

		assertEquals("GIF89a", new String(gif.toByteArray(), 0, 6, "US-ASCII"));
		BufferedImage read = ImageIO.read(new ByteArrayInputStream(gif.toByteArray()));
		assertEquals(220, read.getWidth());
		assertEquals(80, read.getHeight());
		// A pixel counts as dark below 0x40 and as light above 0xc0, so the checks do not depend
		// on exact colour values after encoding.
		assertTrue("stroke is dark", blue(read.getRGB(60, 40)) < 0x40);
		assertTrue("background is white", blue(read.getRGB(60, 20)) > 0xc0);
		assertTrue("undone stroke is gone", blue(read.getRGB(150, 40)) > 0xc0);
		assertTrue("no border without paintBorder", blue(read.getRGB(0, 0)) > 0xc0);
	}
}
