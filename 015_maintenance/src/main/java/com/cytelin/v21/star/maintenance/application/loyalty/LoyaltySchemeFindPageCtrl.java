/*
 * Paging variant of the loyalty scheme search; it inherits the search and takes its start record
 * from getStartRecordPageImpl.
 */
package com.cytelin.v21.star.maintenance.application.loyalty;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class LoyaltySchemeFindPageCtrl extends LoyaltySchemeFindCtrl
{
	protected int getStartRecord(BaseFindView form, HttpServletRequest request)
	{
		return getStartRecordPageImpl(form, request);
	}
}
