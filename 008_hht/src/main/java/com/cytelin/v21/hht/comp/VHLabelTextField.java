/*
 * Combines a label and a text field in one panel, placed by hand in a null layout: the field sits
 * one pixel right of the label, and the panel is label width plus field width plus one wide, at a
 * fixed height of 17. Minimum, preferred and maximum sizes all report these bounds, so enclosing
 * layouts keep the row at that size. The panel takes no focus itself and passes focus events to
 * the field. Actions from the field are relayed to this panel's action listeners with the panel as
 * source, and setText notifies its own property change listeners.
 */
package com.cytelin.v21.hht.comp;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.text.Caret;

/**
 * <p>
 * The VHLabelTextField combines a JTextField with JLabel for ease of use.
 * </p>
 **/

public class VHLabelTextField extends JPanel implements ActionListener {
   protected VHTextField textField = new VHTextField();
   protected String origString;
   private JLabel label = new JLabel();
   private Color background;
   private Color disabledBackground;
   private java.util.Vector listeners;
   /**
    * Filled only by addPropertyChangeListener, which replaces the component's own version, so
    * these listeners hear only the text events from setText.
    */
   private Vector changeListeners;

   /**
    * Constructor.
    **/
   public VHLabelTextField() {
      try {
         jbInit();
      } catch(Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * jbInit
    **/
   protected void jbInit() throws Exception {

      //layout
      this.setLayout(null);
      // The label starts zero wide and the field at x 0, both 17 high; setLabelWidth or
      // setMaxLength must run setPanelLayout to place them side by side.
      label.setBounds(new Rectangle(0, 0, 0, 17));
      this.setBounds(new Rectangle(0, 0, 20, 17));
      textField.setBounds(new Rectangle(0, 0, 18, 17));
      textField.setAlignmentX( (float) 0.5);
      textField.setAlignmentY( (float) 0.5);

      //fonts
      textField.setFont(new Font("Tahoma", 0, 14));

      label.setVerticalAlignment(SwingConstants.CENTER);
      add(label);
      add(textField);

      //precalc background colors
      background = textField.getBackground();
      // The enabled background is taken from the field at this point, so a later setEnabled(true)
      // restores it.
      disabledBackground = Color.gray;
      textField.addActionListener(this);
      setRequestFocusEnabled(false);
   }

   /**
    * actionPerformed
    **/
   public void actionPerformed(ActionEvent e) {

      if (listeners == null) {
         return;
      }
      // The relayed event keeps the original ID, command and modifiers but names this panel as its
      // source; with no listeners the event is dropped.
      ActionEvent ae =
         new ActionEvent(this, e.getID(), e.getActionCommand(), e.getModifiers());
      for (int i = 0; i < listeners.size(); i++) {
         ((ActionListener)listeners.elementAt(i)).actionPerformed(ae);
      }
   }

   /**
    * setLabelWidth
    **/
   public void setLabelWidth(int width) {

      // Only the label width changes, keeping its x, y and height, and then the field and panel
      // are placed again.
      Rectangle r = label.getBounds();
      r.width = width;
      label.setBounds(r);
      this.setPanelLayout();
   }

   /**
    * setPanelLayout
    **/
   protected void setPanelLayout() {

      // With a 60-pixel label and a 150-pixel field, the field moves to x 61 and the panel becomes
      // 211 wide; the height comes from getBounds, which always gives 17.
      Rectangle r = textField.getBounds();
      r.x = label.getBounds().width + 1;
      textField.setBounds(r);

      r = getBounds();
      r.width = label.getBounds().width + textField.getBounds().width + 1;
      setBounds(r);
   }

   /**
    * getMinimumSize
    **/
   public Dimension getMinimumSize() {
      return new Dimension(getBounds().width, getBounds().height);
   }

   /**
    * getPreferredSize
    **/
   public Dimension getPreferredSize() {
      return new Dimension(getBounds().width, getBounds().height);
   }

   /**
    * getMaximumSize
    **/
   public Dimension getMaximumSize() {
      return new Dimension(getBounds().width, getBounds().height);
   }

   /**
    * setEnabled
    **/
   public void setEnabled(boolean state) {

      // Only the field changes; a disabled field turns gray and an enabled one gets back the
      // colour saved in jbInit.
      textField.setEnabled(state);
      if (state) {
         textField.setBackground(background);
         repaint();
      }
      else {
         textField.setBackground(disabledBackground);
         repaint();
      }

   }

   /**
    * setEditable
    **/
   public void setEditable(boolean state) {
      textField.setEditable(state);
   }

   /**
    * setMaxLength
    **/
   public void setMaxLength(int characters) {
      // The field receives the full limit; the width is 10 pixels per character, except that
      // limits above 16 are drawn as 15, so 16 gives 160 pixels but 17 or 25 give 150.
      textField.setMaxLength(characters);
      if (characters > 16) {
         characters = 15;
      }
      textField.setBounds(new Rectangle(textField.getBounds().x, textField.getBounds().y,
                                        10 * characters, 17));
      this.setPanelLayout();
   }

   /**
    * getMaxLength
    **/
   public int getMaxLength() {
      return textField.getMaxLength();
   }

   /**
    * setLabel
    **/
   public void setLabel(String text) {
      label.setText(text);
   }

   /**
    * setText
    **/
   public void setText(String text) {
      // The old text is read first so the event carries the values from before and after the
      // change.
      String oldText = textField.getText();
      textField.setText(text);
      // The listeners added with addPropertyChangeListener hear each text set here.
      if (changeListeners != null) {
         PropertyChangeEvent evt = new PropertyChangeEvent(this, "text", oldText, text);
         // Copying to an array lets a listener add or remove listeners during delivery without
         // disturbing this loop.
         Object[] listeners = changeListeners.toArray();
         for (int i = 0; i < listeners.length; i++) {
            ((PropertyChangeListener) listeners[i]).propertyChange(evt);
         }
      }
   }

   /**
    * setCaretPosition
    **/
   public void setCaretPosition(int position) {
      textField.setCaretPosition(position);
   }

   /**
    * moveCaretPosition
    **/
   public void moveCaretPosition(int position) {
      textField.moveCaretPosition(position);
   }

   /**
    * getBounds
    **/
   public java.awt.Rectangle getBounds() {
      // The reported height is always 17, whatever the real height; the size methods and
      // setPanelLayout depend on this.
      Rectangle r = super.getBounds();
      r.height = 17;
      return r;
   }

   public int getLabelWidth(){
      Rectangle r = label.getBounds();
      return r.width;
   }

   public String getLabel() {
      return label.getText();
   }

   public String getText() {
      return textField.getText();
   }

   public VHTextField getTextField() {

      return textField;
   }

   public boolean isEnabled() {
      return textField.isEnabled();
   }

   public boolean isEditable() {
      return textField.isEditable();
   }

   public int getColumns() {
      return textField.getColumns();
   }

   public int getCaretPosition() {

      return textField.getCaretPosition();
   }

   public void requestFocus() {

      if (textField.isEnabled()) {
         textField.requestFocus();
      }
   }

   public boolean hasFocus() {

      return textField.hasFocus();
   }

   public Caret getCaret() {

      return textField.getCaret();
   }

   /**
    * addActionListener
    **/
   public void addActionListener(ActionListener l) {

      if (listeners == null) {
         listeners = new java.util.Vector();
      }
      listeners.addElement(l);
   }

   /**
    * removeActionListener
    **/
   public void removeActionListener(ActionListener l) {

      if (listeners != null) {
         listeners.removeElement(l);
      }
   }

   /**
    * isFocusTraversable
    **/
   public boolean isFocusTraversable() {
      //no focus
      return false;
   }

   protected void processFocusEvent(FocusEvent e) {

      // Every focus event on the panel goes to the field's takeFocus instead of the standard
      // handling, so focus listeners added to the panel itself are not called.
      textField.takeFocus(e);
   }

   public void addFieldKeyListener(KeyListener l) {
      textField.addKeyListener(l);
   }

   public void removeFieldKeyListener(KeyListener l) {
      textField.removeKeyListener(l);
   }

   public void addPropertyChangeListener(PropertyChangeListener listener) {
      if (changeListeners == null) {
         changeListeners = new Vector();
      }
      changeListeners.addElement(listener);
   }

   public void removePropertyChangeListener(PropertyChangeListener listener) {
      if (changeListeners != null) {
         changeListeners.removeElement(listener);
      }
   }

   public void setFieldName(String name) {
      textField.setName(name);
   }

   public void selectAll() {
      // Selects from 0 to the current text length; empty text gives an empty selection.
      textField.setSelectionStart(0);
      textField.setSelectionEnd(textField.getText().length());
   }

}
