/*
 * Runs the same name-and-state-file search as ProgramFindCtrl, changing only where each block of
 * results starts.
 */
package com.cytelin.v21.star.maintenance.application.menu;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 * Program find controller that pages through the results.
 */
public class ProgramFindPageCtrl extends ProgramFindCtrl {

	/**
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getStartRecord(com.cytelin.v21.star.framework.application.BaseFindView,
	 *      javax.servlet.http.HttpServletRequest)
	 */
	@Override
	protected int getStartRecord(BaseFindView view, HttpServletRequest request) {
		// Swaps the inherited start-record logic for getStartRecordPageImpl, so the search itself
		// stays unchanged.
		return getStartRecordPageImpl(view, request);
	}

}
