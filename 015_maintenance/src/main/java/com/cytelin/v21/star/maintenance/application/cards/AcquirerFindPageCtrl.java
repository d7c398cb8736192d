/*
 * Runs the same acquirer search as AcquirerFindCtrl, but takes its start record from the base
 * class's page-based routine.
 */
package com.cytelin.v21.star.maintenance.application.cards;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class AcquirerFindPageCtrl extends AcquirerFindCtrl
{
	@Override
	protected int getStartRecord(final BaseFindView baseFindView, final HttpServletRequest request)
	{
		return getStartRecordPageImpl(baseFindView, request);
	}
}
