package com.cytelin.v21.star.maintenance.application.user;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.maintenance.application.helper.IUserHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>
 * Class that controls the entry, exit and save of the user orgunit jsp.
 * </p>
 */
public class UserOrgUnitCtrl extends BaseCtrl {

	/**
	 * The main process for the user org unit tab.
	 * 
	 * This implementation checks that a home store exists, saves the user and
	 * contact details, handles screen navigation and tabbed forwarding.
	 */
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

		// The home store check runs only when links exist, so a user with no org units can still
		// move on.
		UserOrgUnitFindView uView = (UserOrgUnitFindView) form;

		DomainFactory.getInstance();
		IUserHelper uHelper = (IUserHelper) DomainFactory.getInstance("UserHelper");

		if (!uView.getList().isEmpty()) {
			boolean homeExists = uHelper.checkHomeStoreExists(request);
			if (!homeExists) {
				ActionErrors errors = new ActionErrors();
				error(errors, "exception", "errors.userOrgUnitNoHomeStore");
				saveErrors(request, errors);
				return mapping.getInputForward();
			}
		}

		if (uView.isSavePressed()) {
			// The user detail form must be in the session under "userDetailForm"; if it is
			// missing, this throws NullPointerException.
			UserDetailView udView = (UserDetailView) request.getSession().getAttribute("userDetailForm");
			uHelper.saveUserTab(udView, request, udView.getReleaseBlockedUser());
			uHelper.saveContactDetailsTab(udView, request);
			// In add mode there is no key yet, so the user is sent to the next tab. In edit mode
			// it falls through to the tab bar or "Success".
			if (uView.getUserPrimaryKey() == null) {
				// if in add mode go to next
				return findForward(mapping, "Next");
			}
		} else if (uView.isNextPressed()) {
			return findForward(mapping, "Next");

		} else if (uView.isPrevPressed()) {
			return findForward(mapping, "Previous");
		}

		// Tab bar forwarding is reached only when no button has already chosen a forward.
		if (expectForwardFromTabBar() && request.getParameter("forward") != null) {
			return forwardFromTabBar(mapping, request);

		}
		return findForward(mapping, "Success");
	}

	public boolean expectForwardFromTabBar() {
		return true;
	}
}
