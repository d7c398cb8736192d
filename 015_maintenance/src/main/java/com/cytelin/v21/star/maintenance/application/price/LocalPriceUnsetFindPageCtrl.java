package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 * Presentation layer code for paging through Local Price find.
 *
 * <p>For general code, see this class's parent classes.
 */
public class LocalPriceUnsetFindPageCtrl extends LocalPriceUnsetFindCtrl
{
	/**
	 * Gets the page start record to display.
	 *
	 * @param baseFindView the view to get page from
	 * @param request      the servlet container request
	 *
	 * @return the start record for the requested page
	 */
	@Override
	protected int getStartRecord(BaseFindView baseFindView,
			HttpServletRequest request)
	{
		// The start record follows the page the view asks for. The search criteria still come from
		// the parent, falling back to the session when the view has none.
		return getStartRecordPageImpl(baseFindView, request);
	}
}
