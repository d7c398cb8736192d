/*
 * Supplies one block of acquirer search results by name to the find screen. The search text and
 * selection are kept in session between requests, so later requests reuse the last criteria.
 * getStoreDtoKey returns the same session key that the acquirer display and save controls use.
 */
package com.cytelin.v21.star.maintenance.application.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.cards.AcquirerServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

public class AcquirerFindCtrl extends BaseFindCtrl
{
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int recordsPerRequest) throws BOException, RemoteException
	{
		// save parameters in session and retrieve parameters in session
		if(view.getSearch() == null) {
			// A null search means no criteria came with the request, so the stored ones are
			// restored. Any non-null value replaces them.
			view.setSearch((String)SessionObject.retrieve("search", request));
			view.setSelection((String)SessionObject.retrieve("selection", request));
		}
		else {
			SessionObject.store("search", view.getSearch(), request);
			SessionObject.store("selection", view.getSelection(), request);		
		}

		RecordBlock recordBlock = null;
		
		// Unlike the selection, a null search gets no default and is passed to searchByName as it
		// is.
		String searchByName = view.getSearch();

		String selectionString = view.getSelection();
		// A missing selection becomes 1; for example, a first visit with nothing stored searches
		// with selection 1.
		if(selectionString == null || selectionString.equals("")) selectionString = "1";

		// A selection that is not numeric throws NumberFormatException here.
		int selection = Integer.parseInt(selectionString);
		recordBlock = AcquirerServiceHome.create().searchByName(searchByName, selection, startRecord, recordsPerRequest);

		if(log.isDebugEnabled()) {
			log.debug("searchByName=" + searchByName + " selection=" + selection + " records=" + recordBlock.getSize());
		}
		return recordBlock;
	}

	protected String getStoreDtoKey()
	{
		return "ACQUIRER_DTO";
	}
}
