/*
 * A JLabel with two pass-through constructors and no added behaviour.
 */
package com.cytelin.v21.hht.comp;

import javax.swing.JLabel;

public class VHLabel extends JLabel {

   public VHLabel() {
      super();
   }

   public VHLabel(String text) {
      super(text);
   }
}
