/*
 * Prepares the tank gauging find screen. The find form is reset, its status message is cleared,
 * and TankGaugeUtils fills the gauge status choices before the Success forward.
 */
package com.cytelin.v21.star.maintenance.application.tankGauging;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Description: This class resets the find view and populates the gauge statuses.
 */
public class TankGaugeFindCtrl extends BaseCtrl
{
	public ActionForward process( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )
	throws Throwable
	{
		TankGaugeFindView tankGaugingView = (TankGaugeFindView) form;
		// The reset comes first so that the status list filled below is not cleared by it.
		tankGaugingView.reset(mapping, request);
		tankGaugingView.setStatusMessage( "" );
	    TankGaugeUtils.setGaugeStatuses(tankGaugingView, request);
		return findForward( mapping, "Success" );
	}
}
