/*
 * Runs the address sub type search for the shared find controller, which calls getRecordBlock with
 * the paging window. Search text and selection are kept in the session, so a request without
 * search text reuses the last criteria. The selection is parsed as an int and passed with the
 * text, start record and count to the address sub type service.
 */
package com.cytelin.v21.star.maintenance.application.addresssubtype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.addresssubtype.AddressSubTypeServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

public class AddressSubTypeFindCtrl extends BaseFindCtrl
{


	// **************************************************************************
	// implementation of abstract methods
	// **************************************************************************

	/**
	 * @see BaseFindCtrl#getRecordBlock(
	 * com.cytelin.v21.star.framework.application.BaseFindView, javax.servlet.http.HttpServletRequest, int, int)
	 */
	public RecordBlock getRecordBlock(		
		BaseFindView view,		
		HttpServletRequest request,		
		int startRecord,		
		int noOfRecords)		
		throws BOException, RemoteException
	{

		// use session to store any values not carried over in the request
		if (view.getSearch() == null)
		{
			view.setSearch((String) SessionObject.retrieve("search", request));
			view.setSelection((String) SessionObject.retrieve("selection", request));
		}
		else
		{
			// Selection is saved along with the search text even when it is null; a null selection
			// then becomes 1 below.
			SessionObject.store("search", view.getSearch(), request);
			SessionObject.store("selection", view.getSelection(), request);
		}

		// prepare search arguments
		String search = view.getSearch();
		String selectionString = view.getSelection();
		// A null or empty selection falls back to 1; any other text that is not an integer makes
		// parseInt throw NumberFormatException.
		if (selectionString == null || selectionString.equals(""))
		{
			selectionString = "" + 1;
		}
		int selection = Integer.parseInt(selectionString);

		// carry out search using the remote service interface
		RecordBlock records =
			AddressSubTypeServiceHome.create().search(
						search,
						selection,
						startRecord,
						noOfRecords);

		if (log.isDebugEnabled())
		{
			log.debug(
				"search="
					+ search
					+ " startRecord="
					+ startRecord
					+ " selection="
					+ selection
					+ " records="
					+ records.getSize());
		}

		return records;

	}
}
