/*
 * Replaces the inherited text field with a VHNumericField at the base 18 by 17 bounds, and relays
 * its actions through this panel's listeners.
 */
package com.cytelin.v21.hht.comp;

import java.awt.Rectangle;

public class VHLabelNumericField extends VHLabelTextField {

   public VHLabelNumericField() {

      remove(textField);
      textField = new VHNumericField();
      textField.setBounds(new Rectangle(0, 0, 18, 17));
      textField.setAlignmentX( (float) 0.5);
      add(textField);
      textField.addActionListener(this);
   }

   public VHNumericField getNumericField() {
      return (VHNumericField) textField;
   }
}
