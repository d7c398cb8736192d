/*
 * Conditional tag that shows its body only when the showDiscount attribute matches the current set
 * id, ignoring case. The set id comes from the PROMOTIONS_STORE session store or, if it is absent
 * there, from the setID request parameter.
 */
package com.cytelin.v21.star.framework.presentation.tags.advancePromotions;

import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

import org.apache.struts.taglib.logic.ConditionalTagBase;

public class DisplayDiscountsTag extends ConditionalTagBase {
   private String showDiscount;

   public String getShowDiscount() {
      return this.showDiscount;
   }

   public void setShowDiscount(String showDiscount) {
      this.showDiscount = showDiscount;
   }

   protected boolean condition() throws JspException {
      HttpServletRequest request =
         (HttpServletRequest) pageContext.getRequest();

      String setID = (String) SessionObject.retrieve("setID", "PROMOTIONS_STORE", request);

      // An empty string in the store is kept and is not replaced by the parameter. If neither
      // source gives an id, the body is hidden.
      if (setID == null){
         setID = request.getParameter("setID");
      }

      if (showDiscount != null && setID != null) {
         if (showDiscount.equalsIgnoreCase(setID)) {
            return true;
         }
      }
      return false;
   }
}
