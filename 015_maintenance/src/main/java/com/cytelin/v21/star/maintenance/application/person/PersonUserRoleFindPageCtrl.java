package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 * PersonUserRoleFindPageCtrl. Controller for next and prev buttons in the display of
 * the roles of a user associated with a person
 * 
 * 
 */
public class PersonUserRoleFindPageCtrl extends PersonUserRoleFindCtrl {

	/**
	 * Only the start record differs for next and prev. The search and selection come back from the
	 * session.
	 */
	protected int getStartRecord(BaseFindView view, HttpServletRequest request) {
		return getStartRecordPageImpl(view, request);

	}

}
