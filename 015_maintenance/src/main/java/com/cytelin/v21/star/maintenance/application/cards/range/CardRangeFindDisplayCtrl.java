/*
 * Opens the find page with a fresh search. It resets the form to an empty search by lower range
 * before the inherited lookup, forwards to "Success", and registers the page with history under
 * its title key and URL.
 */
package com.cytelin.v21.star.maintenance.application.cards.range;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Shows the card range find page with a fresh search.
 * 
 */
public class CardRangeFindDisplayCtrl extends CardRangeFindCtrl {

	@Override
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize)
			throws BOException, RemoteException {
		// Because the search is set to "", which is not null, the superclass stores it in the
		// session and replaces any earlier query.
		view.fullReset(null, request);
		view.setSearch("");
		view.setSelection("1");  // search by lower range
		return super.getRecordBlock(view, request, startRecord, blockSize);
	}

	@Override
	public ActionForward getForward(ActionMapping mapping) {
		return findForward(mapping, "Success");
	}

	@Override
	protected void setHistory(HttpServletRequest request) {
		history("cardRange.title", "/viewCardRangeFind.do", request);
	}

	protected boolean expectFinishButton() {
		return false;
	}

}
