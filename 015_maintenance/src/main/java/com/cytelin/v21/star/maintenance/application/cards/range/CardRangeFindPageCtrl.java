/*
 * Pages through card range results with the query stored in the session, taking the start record
 * from getStartRecordPageImpl.
 */
package com.cytelin.v21.star.maintenance.application.cards.range;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 * Pages through the card range search results.
 * 
 */
public class CardRangeFindPageCtrl extends CardRangeFindCtrl {

	@Override
	protected int getStartRecord(BaseFindView view, HttpServletRequest request) {
		return this.getStartRecordPageImpl(view, request);
	}

}
