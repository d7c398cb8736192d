/*
 * Runs the same calendar type search as CalendarTypeFindCtrl, but takes its start record from the
 * base class's page-based routine, with the criteria restored from session.
 */
package com.cytelin.v21.star.maintenance.application.calendar;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class CalendarTypeFindPageCtrl extends CalendarTypeFindCtrl
{
	@Override
	protected int getStartRecord(final BaseFindView baseFindView, final HttpServletRequest request)
	{
		return getStartRecordPageImpl(baseFindView, request);
	}
}
