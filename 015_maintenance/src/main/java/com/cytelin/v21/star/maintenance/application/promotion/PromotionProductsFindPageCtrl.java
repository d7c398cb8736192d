package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 * Controller to handle paging of the PromotionProductsFindView JSP.
 * This class is called when the user pages forwards or backwards through the product list.
 */
public class PromotionProductsFindPageCtrl extends PromotionProductsFindCtrl
{
	@Override
	protected int getStartRecord(BaseFindView view, HttpServletRequest request)
	{
		// Paging takes the start record from the paging implementation, not from the base default.
		return getStartRecordPageImpl(view, request);
	}
}
