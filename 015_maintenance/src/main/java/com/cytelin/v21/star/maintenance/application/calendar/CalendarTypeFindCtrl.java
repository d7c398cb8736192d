/*
 * Supplies one block of calendar type search results to the find screen, through the
 * getRecordBlock hook of BaseFindCtrl. The search text and selection are kept in session between
 * requests, so later requests reuse the last criteria. getStoreDtoKey returns the same session key
 * that the display and save controls use.
 */
package com.cytelin.v21.star.maintenance.application.calendar;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.calendar.CalendarTypeServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

public class CalendarTypeFindCtrl extends BaseFindCtrl
{
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int recordsPerRequest) throws BOException, RemoteException
	{
		// save parameters in session and retrieve parameters in session
		if(view.getSearch() == null) {
			// A null search means the request carried no criteria, so the stored ones are
			// restored. Any non-null value, even an empty one, replaces them.
			view.setSearch((String)SessionObject.retrieve("search", request));
			view.setSelection((String)SessionObject.retrieve("selection", request));
		}
		else {
			SessionObject.store("search", view.getSearch(), request);
			SessionObject.store("selection", view.getSelection(), request);
		}

		String searchByCode = view.getSearch();


		String selectionString = view.getSelection();
		// Defaults: a missing selection becomes 1 and a missing search becomes an empty string.
		// For example, a first visit with nothing in session searches "" with selection 1.
		if(selectionString == null || selectionString.equals("")) selectionString = "1";

		if(searchByCode == null) searchByCode = "";

		// A selection that is not numeric throws NumberFormatException here.
		int selection = Integer.parseInt(selectionString);

		RecordBlock recordBlock = CalendarTypeServiceHome.create().searchByCodeOrDescription(searchByCode, selection, startRecord, recordsPerRequest);

		if(log.isDebugEnabled()) {
			log.debug("searchByCode=" + searchByCode + " selection=" + selection + " records=" + recordBlock.getSize());
		}

		return recordBlock;
	}

	protected String getStoreDtoKey()
	{
		return "CALENDAR_TYPE_DTO";
	}
}
