/*
 * Works out how often the client should ping the server to keep the session alive. It reads the
 * session's maximum inactive interval, subtracts 30 seconds, and puts the result as a string
 * request attribute named "refreshPeriod" before forwarding to "Success". The logon details are
 * used only for the debug log line.
 */
package com.cytelin.v21.star.maintenance.application.user;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.persistence.logon.LogonDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Supplies the refresh period used by the client side session heartbeat.
 */
public final class UserHeartbeatCtrl extends BaseCtrl {

	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

		IUserContainer userContainer = getUserContainer(request);
		LogonDTO logonDTO = userContainer.getLogonDetails();
		// The interval is in seconds. For example, 1800 gives a refreshPeriod of "1770". An
		// interval of 30 or less yields zero or a negative period.
		int sessionTimeout = request.getSession().getMaxInactiveInterval();
		// Refresh 30 seconds before the session times out
		int refreshTimer = sessionTimeout - 30;

		request.setAttribute("refreshPeriod", new Integer(refreshTimer).toString());
		if (log.isDebugEnabled())
			log.debug("User heartbeat for user '" + logonDTO.getLogonName() + "', SessionTimeout=" + sessionTimeout + "s, refreshTimer=" + refreshTimer + "s");
		return findForward(mapping, "Success");

	}

}
