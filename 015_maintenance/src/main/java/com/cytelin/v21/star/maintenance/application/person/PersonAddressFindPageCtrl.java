/*
 * Address find variant whose start record comes from the base class's getStartRecordPageImpl,
 * reusing the parent's filtering for paging requests.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class PersonAddressFindPageCtrl extends PersonAddressFindCtrl {
	@Override
	protected int getStartRecord(BaseFindView view, HttpServletRequest request) {
		return getStartRecordPageImpl(view, request);
	}
}
