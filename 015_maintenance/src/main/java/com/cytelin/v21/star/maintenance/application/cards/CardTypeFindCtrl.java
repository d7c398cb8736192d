/*
 * Runs the paged card type search for the find screen and keeps the search text and selection in
 * the session so they carry over between requests. getRecordBlock passes startRecord and blockSize
 * to searchByName unchanged.
 */
package com.cytelin.v21.star.maintenance.application.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.cards.CardTypeServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

/**
 * CardTypeFindCtrl.java
 * - Controller for Find function
 */
public class CardTypeFindCtrl extends BaseFindCtrl
{
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException
	{
		// When the view has no search text, the last saved search and selection are restored from
		// the session; otherwise the current ones are saved. Example: a search for "gold" with
		// selection "2" is stored, and a later request with no search text gets "gold" and "2"
		// back.
		if (view.getSearch() == null)
		{
			view.setSearch((String)SessionObject.retrieve("search", request));
			view.setSelection((String)SessionObject.retrieve("selection", request));
		}
		else
		{
			SessionObject.store("search", view.getSearch(), request);
			SessionObject.store("selection", view.getSelection(), request);
		}
		String search = view.getSearch();
		String selectionString = view.getSelection();
		if (selectionString == null || selectionString.equals(""))
		{
			selectionString = "1"; // Same as Display
		}
		// A non-numeric selection makes parseInt throw NumberFormatException.
		int selection = Integer.parseInt(selectionString);
		
		RecordBlock records = CardTypeServiceHome.create().searchByName(search, selection, startRecord, blockSize);
		
		if (log.isDebugEnabled())
		{
			log.debug("searchByName=" + search + " selection=" + selection + " records=" + records.getSize());
		}
		return records;
	}
	
	protected String getStoreDtoKey()
	{
		return "CARD_TYPE_DTO";
	}
}
