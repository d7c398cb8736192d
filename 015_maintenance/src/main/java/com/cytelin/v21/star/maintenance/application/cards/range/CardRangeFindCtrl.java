/*
 * Supplies one block of card range search results for the find pages. When the form carries a
 * search, its text and selection are stored in the session. When it carries none, the last stored
 * values are reused, so paging keeps the same query.
 */
package com.cytelin.v21.star.maintenance.application.cards.range;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.cards.CardRangeServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

/**
 * Searches card ranges by lower range, remembering the search in the session.
 * 
 */
public class CardRangeFindCtrl extends BaseFindCtrl {

	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException,
			RemoteException {
		if (view.getSearch() == null) {
			view.setSearch((String) SessionObject.retrieve("search", request));
			view.setSelection((String) SessionObject.retrieve("selection", request));  // search by lower range
		} else {
			SessionObject.store("search", view.getSearch(), request);
			SessionObject.store("selection", view.getSelection(), request);
		}

		String search = view.getSearch();
		String selectionString = view.getSelection();
		// A missing or empty selection defaults to "1", the search by lower range; a non-numeric
		// value makes parseInt throw NumberFormatException.
		if (selectionString == null || selectionString.equals("")){
			selectionString = "1";
		}
		int selection = Integer.parseInt(selectionString);

		RecordBlock records = CardRangeServiceHome.create().searchByLowerRange(search,
				selection, startRecord, blockSize);
		if (log.isDebugEnabled()){
			log.debug("searchByLowerRange=" + search + " selection=" + selection + " records=" + records.getSize());
		}
		return records;
	}

	/**
	 * This is the same key the edit controllers use for the session range data.
	 */
	protected String getStoreKey() {
		return "CARD_RANGE";
	}

}
