/*
 * Replaces the start-record calculation with the paging variant getStartRecordPageImpl from the
 * base controller.
 */
package com.cytelin.v21.star.maintenance.application.user;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class UserCardFindPageCtrl extends UserFindCtrl
{
	protected int getStartRecord(BaseFindView view, HttpServletRequest request)
	{
		return getStartRecordPageImpl(view,request);
	}
}
