package com.cytelin.v21.star.maintenance.application.currencyrate;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class is the controller that handles cleaning up session objects
 * used by the Currency Rates maintenance screens.
 */
public class CurrencyRatesCleanUpCtrl extends BaseCtrl
{
    /**
     * Drops the "currencyRateForm" view, so the next visit to the currency rate screens builds a
     * new view instead of reusing the old list and popup state.
     */
    protected ActionForward process(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Throwable
    {
        StrutsActionHelper.removeView("currencyRateForm",request);
        return findForward(mapping, "Success");
    }
}
