package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 * Description:  Paging controller for the user organisational unit search.
 * 
 *
 */ 
public class PersonUserOrguFindPageCtrl extends PersonUserOrguFindCtrl {

	/**
	 *  Purpose:    Returns the start record for the requested page.
	 *
	 *  Param:      view
	 *  Param:      request
	 *
	 *  Return:     int
	 */ 
	protected int getStartRecord(BaseFindView view, HttpServletRequest request) {
		
		// Only the start record differs from the search controller: it comes from the page-based
		// helper. All other behaviour is inherited.
		return getStartRecordPageImpl(view, request);
	}
}
