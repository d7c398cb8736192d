/*
 * Reuses PromotionFindCtrl unchanged, except that the start record comes from its page-based
 * getStartRecordPageImpl.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class LocalPromotionFindPageCtrl extends PromotionFindCtrl
{
	protected int getStartRecord(BaseFindView view, HttpServletRequest request)
	{
		return super.getStartRecordPageImpl(view, request);
	}
}
