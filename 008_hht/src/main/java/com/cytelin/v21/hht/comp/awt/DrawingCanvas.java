/*
 * Captures mouse drags as signature strokes and draws them. processEvent collects the points of
 * the stroke in progress into fixed buffers, and on release, or when the buffers fill, copies them
 * into a StrokeData kept in the strokes list. During a drag, update draws only the current stroke
 * as a polyline, while paint clears the area, draws the border and redraws every stored stroke.
 * clear and undoStroke edit the list and repaint. The index field drives both paths, since update
 * falls back to a full paint whenever it is zero.
 */
package com.cytelin.v21.hht.comp.awt;

import java.util.ArrayList;
import java.util.Iterator;

import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import org.apache.log4j.Logger;

/**
 * Canvas component for drawing signatures.
 */
public final class DrawingCanvas extends Canvas {

	/**
	 * Capacity of the point buffers; a drag longer than this is split into several strokes.
	 */
	public static final int MAX_STROKE_POINTS = 1000;
	private final int[] xArr = new int[MAX_STROKE_POINTS];
	private final int[] yArr = new int[MAX_STROKE_POINTS];
	/**
	 * Number of points held for the stroke in progress; zero means no stroke is being drawn.
	 */
	private int index = 0;
	private ArrayList strokes = new ArrayList();
	private static final Logger log = Logger.getLogger(DrawingCanvas.class);
	private int curX;
	private int curY;
	private int lastX;
	private int lastY;
	private int lastIndex = 0;

	public DrawingCanvas() {
		setBackground(Color.white);
		// Enabling both masks makes processEvent receive drag, press and release events without
		// any listener being registered.
		enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}

	/** we filtered the event we want, now look at it */
	@Override
	protected void processEvent(AWTEvent e) {
		if (e instanceof MouseEvent) {
			if (e.getID() == MouseEvent.MOUSE_DRAGGED) {
				// While room remains the point is appended, and the canvas repaints only on every
				// fourth point (after the 4th, 8th and so on) to limit redraws during a drag.
				if (index < MAX_STROKE_POINTS) {
					xArr[index] = ((MouseEvent) e).getX();
					yArr[index] = ((MouseEvent) e).getY();
					curX = xArr[index];
					curY = yArr[index];
					index++;
					if (index % 4 == 0) {
						repaint();
					}
				} else {
					// the point buffer is full: store it as a stroke
					// and start a new one
					int[] tmpX = new int[MAX_STROKE_POINTS];
					int[] tmpY = new int[MAX_STROKE_POINTS];
					System.arraycopy(xArr, 0, tmpX, 0, MAX_STROKE_POINTS);
					System.arraycopy(yArr, 0, tmpY, 0, MAX_STROKE_POINTS);

					strokes.add(new StrokeData(tmpX, tmpY));

					// Reset parameters
					index = 0;
					lastIndex = 0;
					// The current point becomes the first point of the next stroke, so with
					// 1000-point buffers the 1001st point of a drag starts stroke two.
					xArr[index] = ((MouseEvent) e).getX();
					yArr[index] = ((MouseEvent) e).getY();
					curX = xArr[index];
					curY = yArr[index];
					index++;
					repaint();
					// allow them to continue drawing
				}
			} else if (e.getID() == MouseEvent.MOUSE_PRESSED) {
				// A press starts a stroke at the pressed point, so a click without a drag yields a
				// one-point stroke that paint draws as a dot.
				xArr[index] = ((MouseEvent) e).getX();
				yArr[index] = ((MouseEvent) e).getY();
				curX = xArr[index];
				curY = yArr[index];
				lastX = curX;
				lastY = curY;
				index++;
			} else if (e.getID() == MouseEvent.MOUSE_RELEASED) {
				// Copies exactly index points so the stored stroke has no unused tail, then resets
				// index so the next update does a full paint that includes it.
				int[] tmpX = new int[index];
				int[] tmpY = new int[index];
				System.arraycopy(xArr, 0, tmpX, 0, index);
				System.arraycopy(yArr, 0, tmpY, 0, index);
				strokes.add(new StrokeData(tmpX, tmpY));
				index = 0;
				lastIndex = 0;
				repaint();
			}
			((MouseEvent) e).consume();
		} else {
			// Non-mouse events get the default handling; mouse events are consumed above and not
			// passed to super, so mouse listeners added to this canvas are not notified.
			super.processEvent(e);
		}
	}

	@Override
	public void update(Graphics g) {
		// With no stroke in progress everything is redrawn; otherwise the current polyline is
		// drawn over what is shown without clearing, which is cheaper during a drag.
		if (index == 0) {
			paint(g, true);
		} else {
			g.setColor(Color.black);
			lastX = curX;
			lastY = curY;
			if (xArr.length > 0) {
				int[] tmpX = new int[index];
				int[] tmpY = new int[index];
				System.arraycopy(xArr, 0, tmpX, 0, index);
				System.arraycopy(yArr, 0, tmpY, 0, index);
				g.drawPolyline(tmpX, tmpY, index);
				lastIndex = index;
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		paint(g, true);
	}

	public void paint(Graphics g, boolean paintBorder) {
		// clear background
		fillBackground(g);

		// paint border 
		if(paintBorder) paintBorder(g);
		
		// paint strokes
		if (strokes.size() > 0) {
			Iterator it = strokes.iterator();
			while (it.hasNext()) {
				StrokeData s = (StrokeData) it.next();
				// Each stroke is drawn twice, the second copy shifted one pixel right, for a line
				// two pixels wide; a one-point stroke is drawn as a zero-length line, a single
				// dot.
				if (s.xCoords.length > 1) {
					g.drawPolyline(s.xCoords, s.yCoords, s.xCoords.length);
					g.translate(1, 0);
					g.drawPolyline(s.xCoords, s.yCoords, s.xCoords.length);
					g.translate(-1, 0);
				} else {
					g.drawLine(s.xCoords[0], s.yCoords[0], s.xCoords[0], s.yCoords[0]);
				}
			}
		}
	}

	public void fillBackground(Graphics g) {
		g.setColor(getBackground());
		g.fillRect(0, 0, getSize().width, getSize().height);
		g.setColor(getForeground());
	}

	public void paintBorder(Graphics g) {
		// set the color to lightgray
		g.setColor(Color.lightGray);

		// draw lines at top and bottom
		g.drawLine(0, 15, getSize().width, 15);
		// Light gray guide lines sit 15 pixels below the top and 16 above the bottom; the two
		// rectangles below give a two-pixel frame in the foreground color.
		g.drawLine(0, getSize().height - 16, getSize().width, getSize().height - 16);
		
		// reset the color and draw the border
		g.setColor(getForeground());
		g.drawRect(0, 0, getSize().width - 1, getSize().height - 1);
		g.drawRect(1, 1, getSize().width - 3, getSize().height - 3);
	}

	/** Clears canvas */
	public final void clear() {
		index = 0;
		lastIndex = 0;
		// Replacing the list drops all strokes; with index at zero the repaint does a full paint
		// of an empty canvas.
		strokes = new ArrayList();
		repaint();
	}

	/** Remove last added stroke */
	public final void undoStroke() {
		// An empty list is left alone; otherwise the most recent stroke is dropped and the canvas
		// fully repainted.
		if (strokes.size() > 0) {
			strokes.remove(strokes.size() - 1);
			repaint();
		}
	}

	/**
	 * Formats an array as {a, b, c}; the array must have at least one element, since the first is
	 * read before the loop.
	 */
	public String debugArray(int[] array) {
		StringBuffer sb = new StringBuffer("{");
		sb.append(array[0]);
		for (int i = 1; i < array.length; i++) {
			sb.append(", ").append(array[i]);
		}
		sb.append("}");
		return sb.toString();
	}
}
