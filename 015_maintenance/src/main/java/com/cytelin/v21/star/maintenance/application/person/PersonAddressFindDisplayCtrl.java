/*
 * Address find variant that sends both the normal and the error result to Success. It turns off
 * tab bar forwarding and the Next button but keeps the parent's filtering and Save.
 */
package com.cytelin.v21.star.maintenance.application.person;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PersonAddressFindDisplayCtrl extends PersonAddressFindCtrl {

	@Override
	public ActionForward getForward(ActionMapping mapping) {
		return findForward(mapping, "Success");
	}

	public ActionForward getErrorForward(ActionMapping mapping) {
		return findForward(mapping, "Success");
	}

	@Override
	public boolean expectForwardFromTabBar() {
		return false;
	}

	@Override
	protected boolean expectNextButton() {
		return false;
	}
}
