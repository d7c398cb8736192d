package com.cytelin.v21.hht.plaf;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.metal.MetalButtonUI;

/**
 * Provides the HHT LookAndFeel for the button component.
 */
public class HHTImageButtonUI extends MetalButtonUI
{

  /**
   * One instance serves every image button, so any field on this class, such as defaultFont, is
   * shared by all of them.
   */
  private static final HHTImageButtonUI buttonUI = new HHTImageButtonUI();

	// Default text font
	private Font defaultFont;

  private static final String propertyPrefix = "ImageButton" + ".";

  public HHTImageButtonUI()
  {
    super();
  }

  public static ComponentUI createUI(final JComponent c)
  {
    return buttonUI;
  }

  /**
   * With this prefix the inherited installDefaults reads the "ImageButton.*" entries that
   * HHTLookAndFeel registers, not the "Button.*" ones.
   */
  protected String getPropertyPrefix()
  {
      return propertyPrefix;
  }

	/**
	 * Paints the button text. While the button is armed the text is drawn
	 * in a slightly larger bold white font with a small offset; when the
	 * button is disabled it is drawn in grey.
	 */
  protected void paintText(final Graphics g, final JComponent c, final Rectangle txtRec, final String text)
      {
          final AbstractButton b = (AbstractButton)c;
          final ButtonModel model = b.getModel();
          final FontMetrics fm = g.getFontMetrics();
          final int mnemonicIndex = model.getMnemonic();

          if (model.isEnabled()) {
		if (model.isArmed()) {
// We set the text color to white when this button is pressed because the text
// is drawn on a blue background.
			g.setColor(Color.white);
			// The base font is taken from the button being painted each time, so every image
			// button derives its pressed font from its own current font.
			defaultFont = c.getFont();
			g.setFont(new Font(defaultFont.getName(), Font.BOLD, defaultFont.getSize()+1));

			// The baseline is the top of the text rectangle plus the font ascent. Pressed text
			// also moves 2 pixels right and 3 down. For example, with y 10 and ascent 12 the
			// baseline is 25 when pressed and 22 otherwise.
			BasicGraphicsUtils.drawString(g, text, mnemonicIndex, txtRec.x+2, txtRec.y + 3 + fm.getAscent());
		} else {
			g.setColor(b.getForeground());
			BasicGraphicsUtils.drawString(g, text, mnemonicIndex, txtRec.x, txtRec.y + fm.getAscent());
		}
	  } else {
// The text is grey when the button is disabled.
	      g.setColor(Color.gray);
	      BasicGraphicsUtils.drawString(g, text, mnemonicIndex, txtRec.x, txtRec.y + fm.getAscent());
	  }
      }


/**
 * Paints a focus rectangle around the text and/or icon of the button,
 * except while the button is pressed.
 */
protected void paintFocus(final Graphics g, final AbstractButton b, final Rectangle viewRect, final Rectangle textRect, final Rectangle iconRect){
    final Rectangle focusRect = new Rectangle();
    final String text = b.getText();
    final boolean isIcon = b.getIcon() != null;
// Determine the coordinates that are used for drawing the focus rectangle.
    if ( (text == null) || text.equals("") ){
// If the text is not used then the icon rectangle is used.
        if ( !isIcon )
        {
           // no text and no icon: the focus rectangle stays empty
        } else
        {
            focusRect.setBounds(iconRect);
        }
    } else
    {
// If a valid text has been stored in the button, then this will be included
// regardless of whether or not an icon has been set.
        if ( !isIcon )
        {
            focusRect.setBounds(textRect);
        } else
        {
            focusRect.setBounds(iconRect.union(textRect));
        }
    }
// Go through the normal motions for drawing the focus.
    g.setColor(getFocusColor());
// This check ensures that the focus rectangle is not painted whilst the cursor is pressed.
    if (!b.getModel().isPressed())
    {
// Draw a two pixel wide focus rectangle just outside the content area.
	    g.drawRect(focusRect.x-1, focusRect.y-1,
		       focusRect.width+2,
		       focusRect.height+2);
	    g.drawRect( focusRect.x-2, focusRect.y-2,
		       focusRect.width+4,
		       focusRect.height+4);
    }
}



/**
* Sets up the ButtonListener responsible for informing the UI delegate of user actions. 
* Overrides the basic class method to provide an instance of the HHTButtonListener.
*/
 protected BasicButtonListener createButtonListener(final AbstractButton b)
{
  return new HHTButtonListener(b);
}


}
