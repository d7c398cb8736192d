/*
 * Copies the code and name of the currency left in the session under CURRENCY_DTO into the
 * existing price band form. It then adds the price band find page to the history.
 */
package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.currency.CurrencyDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PriceBandPopCurrencyCtrl extends BaseCtrl {

  public ActionForward process(ActionMapping mapping,
                 ActionForm actionForm,
                 HttpServletRequest request,
                 HttpServletResponse response)
        throws Throwable {

    PriceBandView view = (PriceBandView)actionForm;
    // A lookup must have left a currency here; a null makes getCode throw NullPointerException
    // before the history entry is added.
    CurrencyDTO currency = (CurrencyDTO)SessionObject.retrieve("CURRENCY_DTO",request);

    // populate existing view
    view.setCurrencyCode(currency.getCode());
    view.setCurrencyName(currency.getName());

   // add history page only upon sucessful lookup
    history("priceBand.title", "/viewPriceBandFind.do", request);
  
    return findForward(mapping,"Success");
  }
}
