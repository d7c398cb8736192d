package com.cytelin.v21.hht.comp;

import java.awt.Component;

import javax.swing.JLayeredPane;

/**
 * JLayeredPane whose add treats Integer constraints as the index.
 */
public class VHLayeredPane extends JLayeredPane {

   /**
    * With null constraints JLayeredPane keeps the component's own layer. An Integer therefore
    * never picks a layer here: it becomes the child position, and the index argument is dropped.
    */
   public void add(Component comp, Object constraints, int index) {
      // Integer constraints are passed on as the index, with no constraints
      if (constraints instanceof Integer) {
         int layerInt = ((Integer)constraints).intValue();
         super.add(comp, (Object)null, layerInt);
      } else {
         super.add(comp, constraints, index);
      }
   }
}
