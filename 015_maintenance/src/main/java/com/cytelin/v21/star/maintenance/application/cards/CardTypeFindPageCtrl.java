/*
 * Pages through card type search results with the same criteria handling as CardTypeFindCtrl,
 * taking the start record from getStartRecordPageImpl.
 */
package com.cytelin.v21.star.maintenance.application.cards;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 * CardTypeFindPageCtrl.java
 * - Controller for "Page" function
 */
public class CardTypeFindPageCtrl extends CardTypeFindCtrl
{
	@Override
	protected int getStartRecord(BaseFindView view, HttpServletRequest request)
	{
		return getStartRecordPageImpl(view, request);
	}
}
