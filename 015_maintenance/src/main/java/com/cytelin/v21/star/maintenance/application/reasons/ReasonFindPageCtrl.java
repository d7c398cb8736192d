package com.cytelin.v21.star.maintenance.application.reasons;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 * This class is a implementation for ReasonFindPageCtrl with struts action mapping. 
 */
public class ReasonFindPageCtrl extends ReasonFindCtrl {
	/**
	  * Get the next record to display in list.
	  *
	  * @param view
	  * @param request
	  */
	@Override
	protected int getStartRecord(BaseFindView view, HttpServletRequest request) {
   		// The start record comes from the page-based calculation; the search itself is inherited
   		// from ReasonFindCtrl.
   		return getStartRecordPageImpl(view, request);
	}
}
