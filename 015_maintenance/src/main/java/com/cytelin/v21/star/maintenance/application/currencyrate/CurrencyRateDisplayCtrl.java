package com.cytelin.v21.star.maintenance.application.currencyrate;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This is a Java Class file.
 * CurrencyRateDisplayCtrl
 */

public class CurrencyRateDisplayCtrl extends BaseCtrl
{

    /**
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest 
     * @param response HttpServletResponse 
     * @throws Throwable 
     * @return ActionForward
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		// Only forwards to "Success"; the form is neither read nor changed here.
		return findForward(mapping, "Success");
	}

}
