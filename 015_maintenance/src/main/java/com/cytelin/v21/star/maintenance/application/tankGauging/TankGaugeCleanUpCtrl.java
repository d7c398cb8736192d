package com.cytelin.v21.star.maintenance.application.tankGauging;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *
 * Description: Clean-Up Controller for the Tank Gauging screens.
 */
public class TankGaugeCleanUpCtrl extends BaseCtrl
{ 
	/**
	 * Description: forwards to the success page.
	 * 
	 */
	protected ActionForward process( ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response ) throws Throwable
	{
		// Performs no work on the form or the session here. Every call simply forwards to the
		// Success mapping.
		return findForward( mapping, "Success" );
	}
}
