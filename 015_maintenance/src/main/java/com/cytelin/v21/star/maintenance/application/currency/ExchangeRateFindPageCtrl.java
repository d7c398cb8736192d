/*
 * Paging variant of the exchange-rate search: it inherits the search itself and only changes how
 * the first record of the requested block is found.
 */
package com.cytelin.v21.star.maintenance.application.currency;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class ExchangeRateFindPageCtrl extends ExchangeRateFindCtrl
{
	/**
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getStartRecord(com.cytelin.v21.star.framework.application.BaseFindView,
	 *      javax.servlet.http.HttpServletRequest)
	 */
	protected int getStartRecord(BaseFindView view, HttpServletRequest request)
	{
		return getStartRecordPageImpl(view, request);
	}
}
