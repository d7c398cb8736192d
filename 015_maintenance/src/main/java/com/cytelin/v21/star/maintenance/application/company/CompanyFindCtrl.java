/*
 * Implements the record-block step of BaseFindCtrl for companies, keeping the search text and
 * selection in the session between requests. A request whose form carries search text saves both
 * values; one without search text takes both back from the session. The selection is then turned
 * into an integer before the debug log.
 */
package com.cytelin.v21.star.maintenance.application.company;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

public class CompanyFindCtrl extends BaseFindCtrl
{
	/**
	 * get the entire set of records that matches the search criteria (with
	 * requested offset and size) and return
	 */
	protected RecordBlock
	getRecordBlock(
		BaseFindView view,
		HttpServletRequest request,
		int startRecord,
		int blockSize)
		throws BOException, RemoteException
	{

		//TODO TO BE imlemented
		if (view.getSearch() == null)
		{
			// Either value may come back null if nothing was stored earlier in the session.
			view.setSearch((String) SessionObject.retrieve("search", request));
			view.setSelection((String) SessionObject.retrieve("selection", request));
		} else
		{
			SessionObject.store("search", view.getSearch(), request);
			SessionObject.store("selection", view.getSelection(), request);
		}
		String search = view.getSearch();
		String selectionString = view.getSelection();
		// A null or empty selection defaults to "1"; a non-numeric selection throws
		// NumberFormatException.
		if ((selectionString == null) || (selectionString.equals("")))
		{
			selectionString = "1";
		}
		int selection = Integer.parseInt(selectionString);
		RecordBlock records= null;
		if (log.isDebugEnabled())
		{
			log.debug(
				"search="
					+ search
					+ " selection="
					+ selection
					+ " records="
					+ (records == null ? "null" : "" + records.getSize()));
		}
		return records;
	}
}
