/*
 * Paging variant of the sub-reason find controller, which keeps the inherited search and only
 * changes where the start record comes from.
 */
package com.cytelin.v21.star.maintenance.application.reasons;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>
 * Paging Ctrl class.
 * </p>
 * 
 */
public class SubReasonFindPageCtrl extends SubReasonFindCtrl
{
	/**
	 * Delegates to the base paging implementation instead of the default start record.
	 */
	@Override
	protected int getStartRecord(BaseFindView view_, HttpServletRequest request_)
	{
		return getStartRecordPageImpl(view_, request_);
	}
}
