/*
 * Removes the automatic, manual and future price update find forms from the session by name, then
 * forwards to the Success mapping. None of the three views' search criteria or result lists stay
 * in the session after this runs.
 */
package com.cytelin.v21.star.maintenance.application.priceupdate;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Removes the price update find forms from the session.
 */
public class PriceUpdateCleanUpCtrl extends BaseCtrl
{
  protected ActionForward process(ActionMapping mapping,
                                  ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response)
          throws Throwable
  {
    // Remove the price update find forms from the session
    StrutsActionHelper.removeView("autoPriceUpdateProductFindForm", request);
    StrutsActionHelper.removeView("manualPriceUpdateProductFindForm", request);
    StrutsActionHelper.removeView("futurePriceUpdateProductFindForm", request);
    // This is logged only after all three removals return; an exception from any removal skips
    // this and the forward.
    log.debug("Removed associated forms from session");

    return findForward(mapping, "Success");
  }
}
