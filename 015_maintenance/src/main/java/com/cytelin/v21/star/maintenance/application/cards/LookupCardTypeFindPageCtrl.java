package com.cytelin.v21.star.maintenance.application.cards;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 * LookupCardTypeFindPageCtrl.java
 * - Controller for "Page" function
 */
public class LookupCardTypeFindPageCtrl extends LookupCardTypeFindCtrl
{
	/**
	 * Get the start record number.
	 * @param view represents an ActionForm
	 * @param request HttpServletRequest
	 * @return int
	 */
	protected int getStartRecord(BaseFindView view, HttpServletRequest request)
	{
		// Paging uses the page-based start record, while search criteria still come from the view,
		// as in LookupCardTypeFindCtrl.
		return getStartRecordPageImpl(view, request);
	}
}
