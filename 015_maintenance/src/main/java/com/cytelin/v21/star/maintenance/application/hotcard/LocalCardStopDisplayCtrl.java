/*
 * Shows a card stop page: it logs the form, blanks it through clear and takes the "Success"
 * forward.
 */
package com.cytelin.v21.star.maintenance.application.hotcard;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LocalCardStopDisplayCtrl extends BaseCtrl
{
	
	protected ActionForward process(ActionMapping mapping,
									ActionForm form, 
									HttpServletRequest request,
									HttpServletResponse response) 
		throws Throwable
	{
		log.debug("form = " + form);
		
		// With no form configured the clear is skipped; a form that is present must be a
		// CardStopView for the cast to succeed.
		if(form != null)
		{
			((CardStopView)form).clear(mapping, request);
		}
		return findForward(mapping, "Success");
	}
	
}
