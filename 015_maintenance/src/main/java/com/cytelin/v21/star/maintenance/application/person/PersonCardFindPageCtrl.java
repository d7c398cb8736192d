/*
 * Card find variant that takes its start record from the base getStartRecordPageImpl, keeping the
 * parent's filter and the search stored in the session.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class PersonCardFindPageCtrl extends PersonCardFindCtrl {

	@Override
	protected int getStartRecord(BaseFindView view, HttpServletRequest request) {
		return getStartRecordPageImpl(view, request);
	}
}
