package com.cytelin.v21.hht.plaf;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * The Metal colour theme of the HHT look and feel: the green of the title bar for selections.
 */
public class HHTTheme extends DefaultMetalTheme {

	private static final ColorUIResource primary1 = new ColorUIResource(0x00, 0x6b, 0x22);
	private static final ColorUIResource primary2 = new ColorUIResource(0x00, 0x9a, 0x31);
	private static final ColorUIResource primary3 = new ColorUIResource(0x99, 0xd6, 0xad);

	public String getName() {
		return "HHT";
	}

	protected ColorUIResource getPrimary1() {
		return primary1;
	}

	protected ColorUIResource getPrimary2() {
		return primary2;
	}

	protected ColorUIResource getPrimary3() {
		return primary3;
	}
}
