/*
 * Conditional Struts tag that includes its body only when the editableMode attribute is a String
 * that Boolean parses as true, ignoring case. A null value, a non-String value or any other text
 * counts as false.
 */
package com.cytelin.v21.star.framework.presentation.tags;

import javax.servlet.jsp.JspException;

import org.apache.struts.taglib.logic.ConditionalTagBase;

public class TankGaugePeriodEditable extends ConditionalTagBase {   
   private Object editableMode;   

   public Object getEditableMode() {
      return editableMode;
   }

   public void setEditableMode(Object editableMode) {
      this.editableMode = editableMode;
   }   
   
   protected boolean condition() throws JspException {
      String editable = ""; 
     
      if (editableMode != null && editableMode instanceof String){
    	  editable = (String) editableMode;
      }
     
      return new Boolean(editable).booleanValue();
   }
}
