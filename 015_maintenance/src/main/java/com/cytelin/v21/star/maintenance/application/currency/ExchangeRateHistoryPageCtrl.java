/*
 * Exchange rate history controller that differs from its parent only in how the starting record is
 * chosen for paging.
 */
package com.cytelin.v21.star.maintenance.application.currency;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
* ExchangeRateHistoryPageCtrl.
*/
public class ExchangeRateHistoryPageCtrl extends ExchangeRateHistoryCtrl
{
	/**
     * @return int
     * @param request HttpServletRequest
	 * @param form BaseFindView
     */
	protected int getStartRecord(BaseFindView form, HttpServletRequest request)
	{
		// Takes the start record from the inherited page-based helper instead of the default
		// lookup.
		return getStartRecordPageImpl(form, request) ;
	}
}
