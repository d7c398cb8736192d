package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 * Paging variant of the session list. The start record comes from getStartRecordPageImpl.
 */
public class LocalPriceSessionListFindPageCtrl extends LocalPriceSessionListFindCtrl
{
	/**
	*
	* @param view BaseFindView connected to the controller
	* @param request HttpServletRequest object
	**/
	protected int getStartRecord(BaseFindView view, HttpServletRequest request)
	{
		return getStartRecordPageImpl(view, request);
	}
}
