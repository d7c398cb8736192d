/*
 * Product find for page navigation: the search is the parent's, and only the start record comes
 * from the base controller's page-based calculation.
 */
package com.cytelin.v21.star.maintenance.application.supplier;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class ProductFindPageCtrl extends ProductFindCtrl
{

	public ProductFindPageCtrl()
	{
		super();
	}
	
	@Override
	protected int getStartRecord(BaseFindView view, HttpServletRequest request)
	{
		return getStartRecordPageImpl(view, request);
    }

}
