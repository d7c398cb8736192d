/*
 * Tax group search whose start record comes from getStartRecordPageImpl, keeping
 * TaxGroupFindCtrl's company-scoped search and session-held criteria.
 */
package com.cytelin.v21.star.maintenance.application.taxgroup;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class TaxGroupFindPageCtrl extends TaxGroupFindCtrl {
	/**
	 * @see BaseFindCtrl#getStartRecord(BaseFindView, HttpServletRequest) 
	 */
	@Override
	protected int getStartRecord(BaseFindView vw, HttpServletRequest request) {
		return getStartRecordPageImpl(vw, request);
	}
}
