/*
 * Conditional tag that decides whether the promotion set area is shown and keeps the current set
 * id in the PROMOTIONS_STORE session store. It uses the stored setID. When none is stored, it
 * picks the first set in iteration order of the stored PromotionData whose action is not 1, and
 * also places that id on the request. Whenever a non-empty id results, the body is shown and the
 * id is stored back.
 */
package com.cytelin.v21.star.framework.presentation.tags.advancePromotions;

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.promotion.PromotionData;
import com.cytelin.v21.star.persistence.promotion.PromotionSetDTO;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

import org.apache.struts.taglib.logic.ConditionalTagBase;

public class DisplaySetTag extends ConditionalTagBase {
   private String setID;

   public String getSetID() {
      return this.setID;
   }

   public void setSetID(String setID) {
      this.setID = setID;
   }

   protected boolean condition() throws JspException {
      HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
      PromotionData promotionData = (PromotionData) SessionObject.retrieve("PROMOTION_DATA", "PROMOTIONS_STORE", request);
      String setID = (String) SessionObject.retrieve("setID", "PROMOTIONS_STORE", request);
      
      // Any value given through the setID attribute is overwritten here, so that attribute does
      // not affect the outcome.
      this.setSetID(setID);
      
      // no set selected yet - fall back to the first set that is not deleted (action 1)
      if ((setID == null || setID.equals("")) && promotionData != null && promotionData.getPromotionSets() != null) {
    	  for(Iterator it = promotionData.getPromotionSets().iterator(); it.hasNext();){
    		  PromotionSetDTO dto = (PromotionSetDTO)it.next();
    		  if(dto.getAction() != 1){
    	         setID = dto.getPrimaryKey().getStringRepresentation();
    	         this.setSetID(setID);
    	         request.setAttribute("setID", setID);
    	         break;
    		  }
    	  }
      }

      if (this.getSetID() != null && this.getSetID().length() > 0) {
         // The local setID is stored. It matches this.getSetID() on every path, because the two
         // are always assigned together.
         SessionObject.store("setID", "PROMOTIONS_STORE", setID, request);
         return true;
      }

      return false;
   }
}
