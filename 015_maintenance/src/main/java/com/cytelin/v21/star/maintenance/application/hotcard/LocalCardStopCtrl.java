/*
 * Base controller for local card stops: it logs the form at debug level and returns the "Success"
 * forward; CreditCardLocalStopCtrl does its own work first and then calls this.
 */
package com.cytelin.v21.star.maintenance.application.hotcard;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LocalCardStopCtrl extends BaseCtrl
{
	
	protected ActionForward process(ActionMapping mapping,
									ActionForm form, 
									HttpServletRequest request,
									HttpServletResponse response) 
		throws Throwable
	{
		log.debug("form = " + form);
		return findForward(mapping, "Success");
	}
	
}
