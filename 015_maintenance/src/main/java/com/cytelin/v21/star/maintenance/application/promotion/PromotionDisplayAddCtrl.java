package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.promotion.PromotionData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *   Create a new promotion and display
 * 
 */
public class PromotionDisplayAddCtrl extends BaseCtrl {

  /**
   * Process the specified HTTP request and create the corresponding HTTP
   * response (or forward to another web component that will create it).
   * Return an <code>ActionForward</code> instance describing where and how
   * control should be forwarded, or <code>null</code> if the response has
   * already been completed.
   * 
   * @exception Throwable
   *              if the application business logic throws an exception
   */
  public ActionForward process(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
      throws Throwable {

    // An empty PromotionData is placed in the session below, so PromotionDisplayCtrl reads a blank
    // promotion from PROMOTION_DATA instead of one left from an earlier edit.
    PromotionData promoData = new PromotionData();

    final PromotionView promotionView = (PromotionView)form;

      // Clear form
    promotionView.reset(mapping, request);

    // Hack job to give Type the default value '-1'
    promotionView.setTypeSelection("-1");
    // New promotions start as all day with every one of the seven days selected. These flags are
    // held as the string "true", not as booleans.
    promotionView.setAllDay("true");
    promotionView.setAllChecked("true");
    promotionView.setDay1("true");
    promotionView.setDay2("true");
    promotionView.setDay3("true");
    promotionView.setDay4("true");
    promotionView.setDay5("true");
    promotionView.setDay6("true");
    promotionView.setDay7("true");
    promotionView.setPromType("0");
    promotionView.setNoOfSets("");
    promotionView.setList(null);
    
    // The flag is written on both branches, so a value left in the form by an earlier request
    // never carries over.
    if(PromotionUtils.isAdvancePromosEnabled(request)){
      log.debug("Promotions ENABLED");
      promotionView.setEnableAdvancePromo("true");
    }else{
      log.debug("Promotions DISABLED");
      promotionView.setEnableAdvancePromo("false");    
    }

    // Entries kept for a previously edited promotion are removed before the new PromotionData is
    // stored.
    SessionObject.remove(
        "promotionsDTOs",
        "PROMOTIONS_STORE",
        request);
    SessionObject.remove(
        "SHOWTARGETONSET",
        "PROMOTIONS_STORE",
        request);

    SessionObject.store(
        "PROMOTION_DATA",
        "PROMOTIONS_STORE",
        promoData,
        request);

    // Forward control to the result view
    return findForward(mapping, "Success"); 

  }

}
