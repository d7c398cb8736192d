/*
 * Builds a Metal-based look and feel. getDefaults installs HHTTheme as the current Metal theme,
 * and Metal's default building then calls back into the overridden init methods. initClassDefaults
 * points UI keys at delegate classes in this package. initComponentDefaults layers fixed fonts,
 * borders, colors and insets over Metal's values, then lets a resource bundle override margin,
 * insets and font entries. Each layer writes later into the same UIDefaults table and so wins over
 * the one before it, which means the order super call, fixed array, bundle must hold.
 */
package com.cytelin.v21.hht.plaf;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.UIDefaults;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.plaf.metal.MetalBorders;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.apache.log4j.Logger;

/**
 * Extends the Metal look and feel and overides parts of the look.
 */
public class HHTLookAndFeel extends MetalLookAndFeel {
	private static final Logger log = Logger.getLogger(HHTLookAndFeel.class);

	/**
	 * Runs after Metal's class defaults, so each key set here replaces Metal's delegate.
	 * putDefault stores a class name string, which UIDefaults resolves to a class and its static
	 * createUI when a component asks for its delegate.
	 */
	protected void initClassDefaults(UIDefaults table) {
		super.initClassDefaults(table);
		putDefault(table,"ButtonUI");
		putDefault(table,"MenuButtonUI");
		putDefault(table,"ImageButtonUI");
		putDefault(table,"TextFieldUI");
		putDefault(table, "PasswordFieldUI");
		putDefault(table, "TabbedPaneUI");
		putDefault(table, "ComboBoxUI");
		putDefault(table, "CheckButtonUI");
		putDefault(table, "MenuButtonUI");
		// ProgressBarUI is set directly to the Swing basic delegate rather than through
		// putDefault, so this key does not resolve to a class in this package.
		table.put("ProgressBarUI","javax.swing.plaf.basic.BasicProgressBarUI");
	}

	protected void initComponentDefaults(UIDefaults table) {
		// The super call must come first: several entries below copy values that Metal has already
		// put in the table, such as Button.focusInputMap, control and Table.foreground.
		super.initComponentDefaults(table);
		Object comboBoxBorder = new BorderUIResource.CompoundBorderUIResource(
								new MetalBorders.TextFieldBorder(),
								new BasicBorders.MarginBorder());

		// getControlDarkShadow reads the current Metal theme, so this border takes its color from
		// whatever theme getDefaults installed before building started.
		Object progressBarBorder = new BorderUIResource.CompoundBorderUIResource(
							new BorderUIResource.LineBorderUIResource(
							MetalLookAndFeel.getControlDarkShadow(),1),
							new EmptyBorder(1,1,1,1));

		// Alternating key and value pairs. The null value for MenuBar.border makes putDefaults
		// remove that key rather than store null.
		Object[] defaults = {
// ================ Button ==========================
					"Button.border", HHTBorders.getButtonBorder(),
					"Button.margin", new InsetsUIResource(0, 5, 0, 5),
					"Button.background", Color.lightGray,
					"Button.foreground", Color.black,
					"Button.font", new FontUIResource("Tahoma",Font.BOLD,14),				
				// Colour of the focus border around the button
					"Button.focus", Color.green,
// ================ CheckButton =======================
					"CheckButton.font", new FontUIResource("Tahoma",Font.BOLD,14),	
					"CheckButton.background", Color.lightGray,
					"CheckButton.foreground", Color.black,
					"CheckButton.border", HHTBorders.getButtonBorder(),
					"CheckButton.margin", new InsetsUIResource(2, 5, 2, 5),
					"CheckButton.textIconGap", new Integer(4),
					"CheckButton.textShiftOffset", new Integer(0),
					"CheckButton.focusInputMap", table.get("Button.focusInputMap"),
// ================ ComboBox===========================
					"ComboBox.border", comboBoxBorder,				
					"ComboBox.font", new FontUIResource("Tahoma",Font.PLAIN,12),

// ================ ImageButton ==========================
					"ImageButton.font", new FontUIResource("Tahoma",Font.BOLD,14),	
					"ImageButton.focus", Color.green,
					"ImageButton.background", Color.blue,
					"ImageButton.foreground", Color.black,
					"ImageButton.border", HHTBorders.getButtonBorder(),
					"ImageButton.margin", new InsetsUIResource(0, 0, 0, 0),
					"ImageButton.textIconGap", new Integer(0),
					"ImageButton.textShiftOffset", new Integer(0),
					"ImageButton.focusInputMap", table.get("Button.focusInputMap"),
					
// ================ Label ==============================
					"Label.font", new FontUIResource("Tahoma",Font.PLAIN,14),	
			"MenuBar.border",null,
// ================ MenuButton ==========================
					"MenuButton.focus", Color.green,
					"MenuButton.font", new FontUIResource("Tahoma",Font.BOLD,14),	
					"MenuButton.background", Color.blue,
					"MenuButton.foreground", Color.black,
					"MenuButton.border", HHTBorders.getRoundedButtonBorder(),
					"MenuButton.margin", new InsetsUIResource(2, 5, 2, 5),
					"MenuButton.textIconGap", new Integer(4),
					"MenuButton.textShiftOffset", new Integer(6),
					"MenuButton.focusInputMap", table.get("Button.focusInputMap"),					
// ================ MenuItem ===========================
					"MenuItem.border", new BorderUIResource(new EmptyBorder(8,0,8,0)),
// ================ PasswordField=====================
					"PasswordField.margin", new InsetsUIResource(0, 3, 0, 0),				
					"PasswordField.font", new FontUIResource("Tahoma",Font.PLAIN,12),
					"PasswordField.border",HHTBorders.getTextFieldBorder(),
// ================ ProgressBar======================
						"ProgressBar.selectionForeground", Color.black,
						"ProgressBar.border",progressBarBorder,
						"ProgressBar.foreground",Color.green,
// ================ ScrollPane===============================
					"ScrollPane.border",new BorderUIResource.EmptyBorderUIResource( new Insets( 0, 0 ,0 ,0) ),
// ================ TabbedPane========================
					"TabbedPane.font", new FontUIResource("Tahoma",Font.PLAIN,12),	
					"TabbedPane.focus", Color.green,
					"TabbedPane.background", table.get("control"),
					"TabbedPane.tabInsets", new InsetsUIResource(0, 4, 0, 4),
					"TabbedPane.selectedTabPadInsets", new InsetsUIResource(1, 2, 0, 1),
					"TabbedPane.tabAreaInsets", new InsetsUIResource(1, 2, 0, 2),
					"TabbedPane.contentBorderInsets", new InsetsUIResource(2, 2, 3, 3),
					"TabbedPane.lightHighlight", new ColorUIResource(180, 180, 180),
// ================ TextField ===========================
					"TextField.border",HHTBorders.getTextFieldBorder(),
					"TextField.margin", new InsetsUIResource(3, 3, 1, 0),
					"TextField.font", new FontUIResource("Tahoma",Font.PLAIN,12),
					"TextField.inactiveForeground", Color.black,
// ================ TableHeader==========================
					"TableHeader.cellBorder",new BorderUIResource.EmptyBorderUIResource( new Insets( 0, 0 ,0 ,0) ),
					"Table.focusCellHighlightBorder",new BorderUIResource.EmptyBorderUIResource( new Insets( 0, 0 ,0 ,0) ),
					"Table.focusCellForeground", table.get("Table.foreground"),
					"Table.focusCellBackground", table.get("Table.background"),
					};
		table.putDefaults(defaults);

		// Loaded last so that bundle entries override both Metal's values and the fixed values
		// above.
		loadResourceBundle(table);
	}

	private void loadResourceBundle(UIDefaults table) {
		// getBundle throws MissingResourceException if no hhtlookandfeel bundle can be found, and
		// that aborts building the component defaults.
		ResourceBundle bundle = ResourceBundle.getBundle("hhtlookandfeel");
		for (Enumeration iter = bundle.getKeys(); iter.hasMoreElements();) {
			String key = (String)iter.nextElement();
			// Margin and insets keys match case-insensitively, but font keys must end in
			// lower-case "font": Button.font is read, Button.Font is not. Keys matching neither
			// test are ignored.
			if (key.toLowerCase().endsWith("margin") || key.toLowerCase().endsWith("insets")) {
				Object newResourceObj = createInsetsUIResource(bundle.getString(key));
				// A null result means the value could not be parsed, so the default already in the
				// table stays in place.
				if (newResourceObj != null) {
					table.put(key,newResourceObj);
				}				
			}
			else if (key.endsWith("font")) {
				Object newResourceObj = createFontUIResource(bundle.getString(key));
				if (newResourceObj != null) {
					table.put(key,newResourceObj);
				}								
			}
		}
	}

	/**
	 * Parses top, left, bottom, right in that order, as InsetsUIResource expects. For example "2,
	 * 5, 2, 5" gives top 2, left 5, bottom 2, right 5. Spaces around numbers are trimmed, and
	 * tokens after the fourth are ignored.
	 */
	public InsetsUIResource createInsetsUIResource(String s) {
		try {
			StringTokenizer st = new StringTokenizer(s,",");
			int[] vals = new int[4];
			for (int i = 0; i < vals.length; i++) {
				vals[i] = Integer.parseInt(st.nextToken().trim());
			}
			return new InsetsUIResource(vals[0],vals[1],vals[2],vals[3]);
		}
		catch (Exception e) {
			// Fewer than four tokens makes nextToken throw, and a non-numeric token makes parseInt
			// throw. Either case is logged and returned as null to the caller.
			log.error("Caught Exception creating InsetsUIResource",e);
			return null;
		}
	}

	/**
	 * Expects name, style, size. For example "Tahoma,1,14" gives a 14 point bold font, since
	 * Font.BOLD is 1. Only style and size are trimmed, so a space after a comma stays part of the
	 * font name.
	 */
	public FontUIResource createFontUIResource(String s) {
		try {
			StringTokenizer st = new StringTokenizer(s,",");
			String fontName = st.nextToken();
			int fontStyle = Integer.parseInt(st.nextToken().trim());			
			int fontSize = Integer.parseInt(st.nextToken().trim());			
			return new FontUIResource(fontName, fontStyle, fontSize);
		}
		catch (Exception e) {
			// Missing tokens or a non-numeric style or size end here. The exception itself is not
			// passed to the log.
			log.error("Caught Exception creating FontUIResource");
			return null;
		}
	}

	public String getID() {
		// The ID and the name return the same string.
		return "HHTLookAndFeel";
	}

	public String getName() {
		return "HHTLookAndFeel";
	}

	public String getDescription() {
		return "Look and Feel for hand held terminals and other small screen " +
				"devices. Developed by Northwind Software Ltd, 2002.";
	}

	/**
	 * @see javax.swing.plaf.LookAndFeel#isNativeLookAndFeel()
	 */
	public boolean isNativeLookAndFeel() {
		return false;
	}

	/**
	 * @see javax.swing.plaf.LookAndFeel#isSupportedLookAndFeel()
	 */
	public boolean isSupportedLookAndFeel() {
		// Reports support on every platform, so UIManager accepts this look and feel wherever it
		// runs.
		return true;
	}

	
	
	/**
	 * Maps an ID to its class name in this package, for example "ComboBoxUI" becomes
	 * "com.cytelin.v21.hht.plaf.HHTComboBoxUI". That class must exist and provide a static
	 * createUI.
	 */
	private void putDefault(UIDefaults table, String uiKey) {
		String className = new StringBuffer("com.cytelin.v21.hht.plaf.HHT").append(uiKey).toString();
		table.put(uiKey, className);
	}
	public UIDefaults getDefaults(){
		// The theme is static Metal state, so setting it here affects every Metal-based look and
		// feel in the JVM. It must come before super.getDefaults because Metal builds its colors
		// and fonts from the current theme during that call.
		MetalLookAndFeel.setCurrentTheme(new HHTTheme());
		return super.getDefaults();
	}

	
	 protected void initSystemColorDefaults(UIDefaults table) {
	        // Only delegates, so the system colors come from the theme installed in getDefaults.
	        super.initSystemColorDefaults(table);
	    }
}
