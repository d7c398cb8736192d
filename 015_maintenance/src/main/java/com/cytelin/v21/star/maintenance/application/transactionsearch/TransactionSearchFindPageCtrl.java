/*
 * Runs the parent transaction search unchanged, except that the start record comes from the base
 * class's getStartRecordPageImpl.
 */
package com.cytelin.v21.star.maintenance.application.transactionsearch;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class TransactionSearchFindPageCtrl extends TransactionSearchFindCtrl{

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getStartRecord(com.cytelin.v21.star.framework.application.BaseFindView, javax.servlet.http.HttpServletRequest)
	 */
	protected int getStartRecord(BaseFindView view, HttpServletRequest request) {
		return getStartRecordPageImpl(view, request);
	}

}
