/*
 * Draws a button only from icons, with no content fill, border or focus outline, and swaps its
 * icon among up, down and focus images as mouse and focus events arrive. Every constructor except
 * the text-only one ends in the five-argument one, which sets these defaults and attaches the
 * listeners. The setters only store an icon, and the shown icon changes at the next such event.
 * The look comes from the UI delegate registered under ImageButtonUI.
 */
package com.cytelin.v21.hht.comp;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.UIManager;
import javax.swing.plaf.ButtonUI;

public class VHImageButton extends VHButton {

   protected Icon upIcon;
   protected Icon downIcon;
   protected Icon focusIcon;
   private final static String uiClassID = "ImageButtonUI";

   public VHImageButton(String text) {
      // Skips the icon defaults and listeners, so this button acts as a plain VHButton.
      super(text);
   }

   public VHImageButton(Icon icon) {
      this(null, icon);
   }

   public VHImageButton(String text, Icon icon) {
      this(text, icon, (Icon)null, false);
   }

   public VHImageButton(String t, Icon upIcon, Icon downIcon,
         boolean canRequestFocus) {

      this(t, upIcon, downIcon, null, canRequestFocus);
   }

   public VHImageButton(String t, Icon upIcon, Icon downIcon,
         Icon focusIcon, boolean canRequestFocus) {

      super(t, upIcon, canRequestFocus);
      this.upIcon = upIcon;
      this.downIcon = downIcon;
      this.focusIcon = focusIcon;

      // setup defaults
      setContentAreaFilled(false);
      setBorder(null);
      setBorderPainted(false);
      setDefaultCapable(true);
      setFocusPainted(false);
      addMouseListener(new MouseHandler(this));
      addFocusListener(new ButtonFocusListener());
   }

   public void updateUI() {
      // UIManager finds the delegate through getUIClassID, so an ImageButtonUI entry must be
      // present in the look-and-feel defaults.
      setUI((ButtonUI) UIManager.getUI(this));
   }

   public Icon getDownIcon() {
      return downIcon;
   }

   public void setDownIcon(Icon downIcon) {
      this.downIcon = downIcon;
   }

   public Icon getUpIcon() {
      return upIcon;
   }

   public void setUpIcon(Icon upIcon) {
      this.upIcon = upIcon;
   }

   public Icon getFocusIcon() {
      return focusIcon;
   }

   public void setFocusIcon(Icon focusIcon) {
      this.focusIcon = focusIcon;
   }

   public String getUIClassID() {
      return uiClassID;
   }

   /**
    * A disabled button ignores every mouse event and keeps the icon it shows.
    */
   static class MouseHandler extends MouseAdapter {

      final private VHImageButton button;

      MouseHandler(final VHImageButton button) {
         this.button = button;
      }
      public void mousePressed(MouseEvent e) {
         if (button.isEnabled() && button.downIcon != null)
            button.setIcon(button.downIcon);
      }
      /**
       * Leaving or releasing shows the focus icon if the button has focus and one is set,
       * otherwise the up icon.
       */
      public void mouseExited(MouseEvent e) {
         if (button.isEnabled()) {
            if (button.hasFocus() && button.focusIcon != null) {
               button.setIcon(button.focusIcon);
            } else {
               button.setIcon(button.upIcon);
            }
         }
      }
      public void mouseEntered(MouseEvent e) {
         // Dragging back in while the button is still pressed shows the down icon again.
         if (button.isEnabled() && (button.getModel().isPressed()))
            if (button.downIcon != null)
               button.setIcon(button.downIcon);
      }
      public void mouseReleased(MouseEvent e) {
         if (button.isEnabled()) {
            if (button.hasFocus() && button.focusIcon != null) {
               button.setIcon(button.focusIcon);
            } else {
               button.setIcon(button.upIcon);
            }
         }
      }
   }

   private class ButtonFocusListener implements FocusListener {

      /**
       * Gaining focus shows the focus icon only when one is set; losing focus always returns to
       * the up icon.
       */
      public void focusGained(FocusEvent e) {
         if (isEnabled() && focusIcon != null)
            setIcon(focusIcon);
      }
      public void focusLost(FocusEvent e) {
         if (isEnabled())
            setIcon(upIcon);
      }
   }
}
