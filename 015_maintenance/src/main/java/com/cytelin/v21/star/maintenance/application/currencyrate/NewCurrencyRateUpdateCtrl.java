/*
 * Applies one edited buy rate from the currency rate entry grid to the matching line in the form's
 * list and marks that line updated. When the change from the current buy rate exceeds the form's
 * tolerance, it sends the user to a tolerance popup instead of the normal page.
 */
package com.cytelin.v21.star.maintenance.application.currencyrate;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.CurrencyRateHelper;

import java.math.BigDecimal;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * This controller class handles the form submitted from the new currency rate entry screen.
 */
public class NewCurrencyRateUpdateCtrl extends BaseCtrl
{
  public NewCurrencyRateUpdateCtrl()
  {
  }

  protected ActionForward process(ActionMapping mapping,ActionForm form, HttpServletRequest request,HttpServletResponse response)
      throws Throwable
  {
    CurrencyRateView view=(CurrencyRateView) form;
    Collection displayers = view.getList();
    MessageResources messageResources = getResources(request);
    CurrencyRateLineDisplayer currencyRateLineDisplayer=null;

    String lineNo = request.getParameter("lineNo");
    String value = request.getParameter("value");

    // Clearing the popup first stops a warning from an earlier line being shown again for this
    // one.
    view.setPopup("");
    view.setPopupMessage("");

    // A missing or blank value is treated as a rate of zero. Any other value must parse as a
    // BigDecimal, or the constructor throws NumberFormatException.
    if (value == null || value.trim().length() ==0) {
      value = "0";
    }
    currencyRateLineDisplayer = CurrencyRateHelper.findDisplayerByLineNo(lineNo, displayers);

    if(currencyRateLineDisplayer!=null)
    {
      BigDecimal newBuyRate = new BigDecimal(value);

      currencyRateLineDisplayer.setNewBuyRate(newBuyRate);
      currencyRateLineDisplayer.setUpdated(true);
      view.setList(displayers);

      // The new rate is stored and flagged before the tolerance check, so it stays on the line
      // even when the popup is returned.
      if (CurrencyRateHelper.isOutSideTolerance(view.getTolerance(), currencyRateLineDisplayer.getCurrentBuyRate(), newBuyRate) ) {
        view.setPopup("tolerance");
        view.setPopupMessage(messageResources.getMessage("errors.currencyRate.newBuyRateOutsideTolerance")+ " " + view.getTolerance() + "%");
        return findForward(mapping,"Popup");
      }
    }
    return findForward(mapping,"Success");
  }
}
