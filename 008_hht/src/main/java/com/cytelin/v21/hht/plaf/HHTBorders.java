/*
 * Builds the Swing borders of the HHT look and feel, each getter returning a new Border. Buttons
 * and text fields get a one-pixel outline in Metal's control dark shadow colour around inner
 * padding, and the status bar gets a single top line. Only the borders wrapped in BorderUIResource
 * are replaced when a look and feel is installed again.
 */
package com.cytelin.v21.hht.plaf;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * The borders of the HHT look and feel. A focused text field gets a thick green border, matching
 * the green focus colour of the buttons.
 */
public class HHTBorders {

	private static final Color FOCUS = Color.green;

	public static Border getButtonBorder() {
		return new BorderUIResource.CompoundBorderUIResource(
				BorderFactory.createLineBorder(MetalLookAndFeel.getControlDarkShadow(), 1),
				BorderFactory.createEmptyBorder(2, 2, 2, 2));
	}

	/**
	 * The true argument rounds the line's corners; the padding matches getButtonBorder.
	 */
	public static Border getRoundedButtonBorder() {
		return new BorderUIResource.CompoundBorderUIResource(
				BorderFactory.createLineBorder(MetalLookAndFeel.getControlDarkShadow(), 1, true),
				BorderFactory.createEmptyBorder(2, 2, 2, 2));
	}

	/**
	 * Padding is 1 pixel, thinner than the buttons' 2.
	 */
	public static Border getTextFieldBorder() {
		return new BorderUIResource.CompoundBorderUIResource(
				BorderFactory.createLineBorder(MetalLookAndFeel.getControlDarkShadow(), 1),
				BorderFactory.createEmptyBorder(1, 1, 1, 1));
	}

	public static Border getFocusedTextFieldBorder() {
		return BorderFactory.createLineBorder(FOCUS, 2);
	}

	/**
	 * The matte widths are top, left, bottom, right, so only a one-pixel top edge is drawn.
	 */
	public static Border getStatusBarBorder() {
		return BorderFactory.createMatteBorder(1, 0, 0, 0, MetalLookAndFeel.getControlDarkShadow());
	}
}
