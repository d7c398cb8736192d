/*
 * Changes only how the start record is worked out, using the base class's paging version, and
 * keeps the product search as it is.
 */
package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class LocalPriceProductFindPageCtrl extends LocalPriceProductFindCtrl
{
	protected int getStartRecord(BaseFindView view, HttpServletRequest request)
	{
		return getStartRecordPageImpl(view, request);
	}
}
