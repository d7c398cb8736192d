/*
 * Loads the promotion kept under PROMOTION_DATA in the PROMOTIONS_STORE session store into the
 * PromotionView form for display and editing. It records in the session whether the promotion is a
 * copy and that it is being modified. It then picks the simple or advanced form layout from the
 * internal promotion type and the number of sets, and derives the all-day and calc-at-end flags.
 * It forwards to "Expired" or "Success". The data must already be in the session, for example the
 * new PromotionData stored by PromotionDisplayAddCtrl.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.promotion.advancePromotions.AdvancePromotionUtil;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.promotion.PromotionDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionData;
import com.cytelin.v21.star.persistence.promotion.PromotionRulesDTO;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller enabling the display of a promotion held in the session
 * promotion data.
 * 
 *  
 */
public class PromotionDisplayCtrl extends BaseCtrl {

	/**
	 * Suffix matched against the action mapping path; only a mapping whose path ends with it can
	 * return the "Expired" forward.
	 */
	private static final String LOCAL_PROMOTION = "LocalPromotionHeader";
	
  public ActionForward process(
    ActionMapping mapping,
    ActionForm form,
    final HttpServletRequest request,
    HttpServletResponse response)
    throws Throwable { 
	  // Set to true when the single-type fields cannot hold the promotion: internal type 0, more
	  // than one set, or a type other than 1, 3, 4, 5 or 6.
	  boolean advancePromotion = false;
	  AdvancePromotionUtil.setPromotionsLocation(9, request, true);
     
    final PromotionView view = (PromotionView) form;
    // There is no null check on this cast result, and getPromotion() is called on it below, so
    // PROMOTION_DATA must be stored before this controller runs.
    final PromotionData promoData =
      (PromotionData) SessionObject.retrieve(
        "PROMOTION_DATA",
        "PROMOTIONS_STORE",
        request);
    boolean copiedPromotion = false;
    
    // Determine if we are processing a copied promotion
    String copied = request.getParameter("copy");
    // Only a "copy" parameter equal to "true", in any case, marks a copy. An absent parameter or
    // any other value stores an empty string, so a flag left by an earlier copy does not carry
    // over.
    if ((copied !=null)&&(copied.equalsIgnoreCase("true"))) {
        copiedPromotion = true;
        SessionObject.store(
                "PROMOTION_COPIED",
                "PROMOTIONS_STORE",
                "true",
                request);
        
    }else{
        SessionObject.store(
                "PROMOTION_COPIED",
                "PROMOTIONS_STORE",
                "",
                request);
    }
    
    // Flag that an existing promotion is being modified
    SessionObject.store("MODIFIED", "PROMOTIONS_STORE", "true", request);
    
    // Copy the promotion details into the form
    PromotionRoutines.storeDTOInView(promoData.getPromotion(), view, request);
    
    boolean markdownPromo = false;
    
    // Set the descriptor fields into the form
    view.setDescriptor(promoData.getPromotionDescriptor());
    
    // This status is copied into the form only in the markdown case. The expiry check at the end
    // asks the service again.
    String status = PromotionServiceHome.create().getStatus(promoData.getPromotion());
		
    // A simple type allows at most one set, and a null or single-entry set list counts as simple.
    // For example, type 4 with one set fills the percentage quantity and value, while type 4 with
    // two sets goes to the advanced branch.
    if ((promoData.getPromotion().getInternalPromoType() != 0) && ((promoData.getPromotionSets() ==
							       null) || (promoData.getPromotionSets().size() <= 1))) {
      
      switch (promoData.getPromotion().getInternalPromoType()) {
        case 1:
          view.setBundleQty(promoData.getPromotion().getCalculatedQty().
			    toString());
          view.setBundleValue(promoData.getPromotion().getCalculatedValue().
			      toString());
          view.setTypeSelection("1");
          break;
        
        case 3:
          markdownPromo = true;
          
          // Markdown promotions also carry the promotion status into the form
          view.setTypeSelection("3");
          view.setWebStatus(status);
          break;
        case 4:
          view.setPercQty(promoData.getPromotion().getCalculatedQty().toString());
          view.setPercValue(promoData.getPromotion().getCalculatedValue().toString());
          view.setTypeSelection("4");
          break;
        case 5:
          view.setBogoffQty(promoData.getPromotion().getCalculatedQty().
			    toString());
          view.setBogoffValue(promoData.getPromotion().getCalculatedValue().
			      toString());
          view.setTypeSelection("5");
          break;
        case 6:
          view.setValueQty(promoData.getPromotion().getCalculatedQty().toString());
          view.setValueValue(promoData.getPromotion().getCalculatedValue().
			     toString());
          view.setTypeSelection("6");
          break;
        // A non-zero type not listed here is treated as advanced, the same way as type 0.
        default:
          advancePromotion = true;
      }
		  
    } else {
      advancePromotion = true;
    }
		
    // Advanced promotions get promType "1" and the set count, so three sets give noOfSets "3" and
    // a null set list gives "0". Editing is flagged "1" only for a copy that is not a markdown.
    if(advancePromotion) {
      view.setPromType("1");
      if(promoData.getPromotionSets() != null) {
        view.setNoOfSets(String.valueOf(promoData.getPromotionSets().size()));
        if((copiedPromotion == true)&&(markdownPromo == false)) {
            view.setPromoEditable("1");
          } else {
              view.setPromoEditable("0");
          }
        } else {
          view.setNoOfSets("0");
        }
      } else {
          
          // Only markdown promotions are explicitly made non-editable here. Other simple types
          // keep whatever promoEditable value the view already holds.
          if(markdownPromo == true) {
              view.setPromoEditable("0");
          }
          view.setPromType("0");
          view.setNoOfSets("");
        }
    
    final Map col = promoData.getPromotionRulesDTOMap();
    boolean disableCalcAtEnd = false;
    // Any rule whose target type id parses to 4 or 5 switches calc-at-end to "1" below. An id that
    // is not a number is skipped instead of failing the request.
    if (col != null && col.size() > 0) {
        final Iterator it = col.values().iterator();
        while (it.hasNext()) {
            final PromotionRulesDTO rulesDTO = (PromotionRulesDTO) it.next();
            if (rulesDTO.getTargetTypeId() != null) {
                String targetID = rulesDTO.getTargetTypeId().getStringRepresentation();
                try {
                    final int targetIDConst = Integer.parseInt(targetID);
                    if ((targetIDConst == 4) || (targetIDConst == 5)) {
                        disableCalcAtEnd = true;
                    }
                    
                } catch (final NumberFormatException nfe) {
                  	// Do nothing, procedure already initialised to false
                }
            }
        }
    }
    
    Date endDate = new Date();
    Calendar cal = Calendar.getInstance();
    cal.setTime(endDate);
    // All-day is shown unless both the start and end times are non-empty. For example, start
    // "09:00" with an empty end gives allDay "true".
    boolean bothTimesPopulated = true;
    if (view.getStartTime() == null || view.getStartTime().equals(""))
        bothTimesPopulated = false;
    if (view.getEndTime() == null || view.getEndTime().equals(""))
        bothTimesPopulated = false;
    if ((view.getStartTime() == null || view.getStartTime().equals("")) &&
            !(view.getEndTime() == null || view.getEndTime().equals(""))) {
        bothTimesPopulated = false;
    }
    if ((view.getEndTime() == null || view.getEndTime().equals("")) &&
        !(view.getStartTime() == null || view.getStartTime().equals(""))) {
        bothTimesPopulated = false;
    }
    
    if (bothTimesPopulated) {
        view.setAllDay("false");
    } else {
        view.setAllDay("true");
    }
        
    final IValidationCode validationCodeDTO =
	ValidationCodeServiceHome.create().findByPrimaryKey(
	    promoData.getPromotion()
		    .getValcId());
    
    // When no validation code is found, calcAtEnd keeps whatever value the view already holds.
    // Constant 12002 gives "1" if a rule had target type 4 or 5, and "true" otherwise. Any other
    // constant gives "false".
    if(validationCodeDTO != null) {
        if (disableCalcAtEnd && validationCodeDTO.getConstant() == 12002) {
        	view.setCalcAtEnd("1");
         } else if(validationCodeDTO.getConstant() == 12002){
        	 view.setCalcAtEnd("true");
         }else{
        	 view.setCalcAtEnd("false");
         }
    }
    
    if(view.getCode() == null)
    	view.setCode("");
    
    // Passes the final calcAtEnd value to the request, so it must run after the branches above
    // that set it.
    AdvancePromotionUtil.setCalcAtEnd(view.getCalcAtEnd(), request);
	
    final PromotionDTO promDTO = promoData.getPromotion();
    // A promotion that is not a copy, has an end date and has a status of "Expired" in any case
    // goes to "Expired", but only on a mapping whose path ends with LOCAL_PROMOTION. On other
    // mappings, or for a copy, it falls through to "Success".
    if ((promDTO.getEndDateTime() != null) &&
        (PromotionServiceHome.create().getStatus(promDTO).equalsIgnoreCase("Expired")) && !copiedPromotion) {
      	final String mapPath = mapping.getPath();
        if(mapPath.endsWith(LOCAL_PROMOTION))  {
        	return findForward(mapping, "Expired");	
        }
        
      }
      
    // Forward control to the result view
    return findForward(mapping, "Success");
  }

}
