package com.cytelin.v21.star.maintenance.application.calendar;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Opens the calendar type find screen from scratch. It clears the form and sets an empty search
 * and selection 1. It then runs the parent search, which stores these criteria in session over the
 * earlier ones because the search is not null.
 */
public class CalendarTypeFindDisplayCtrl extends CalendarTypeFindCtrl
{
	@Override
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int recordsPerRequest) throws BOException, RemoteException
	{
		// full reset
		view.fullReset(null, request);
		view.setSearch("");
		view.setSelection("1");

		return super.getRecordBlock(view, request, startRecord, recordsPerRequest);
	}
	
	@Override
	public ActionForward getForward(ActionMapping mapping)
	{
		return findForward(mapping, "Success");
	}

	/**
	 * Registers the title key and path for this screen with the base class's history.
	 */
	@Override
	protected void setHistory(HttpServletRequest request)
	{
		// text, path
		history("calendarType.title", "/viewCalendarTypeFind.do", request);
	}

	/**
	 * Tells the base find flow that this screen has no save button to expect.
	 */
	protected boolean expectSaveButton()
	{
		return false;
	}
}
