/*
 * A Struts action with no logic of its own: whatever the form or request holds, it returns the
 * mapping's "Success" forward through BaseCtrl's findForward.
 */
package com.cytelin.v21.star.maintenance.application.weighScales;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class WeighScalesCtrl extends BaseCtrl
{

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	protected ActionForward process(ActionMapping aMapping,
									ActionForm aForm,
									HttpServletRequest request,
									HttpServletResponse response)
	//============================
	{
		// The form, request and response are not read, so the page shown depends only on how
		// "Success" is set up for this mapping.
		return findForward(aMapping, "Success");
	}
}
