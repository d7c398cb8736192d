/*
 * Pages through department lookup results using the search from LookupDepartmentFindCtrl, with the
 * start record worked out by the paging logic of the base class.
 */
package com.cytelin.v21.star.maintenance.application.department;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class LookupDepartmentFindPageCtrl extends LookupDepartmentFindCtrl {

	/**
	 * The start record comes from getStartRecordPageImpl rather than from the default rule of the
	 * base class.
	 */
	protected int getStartRecord( BaseFindView baseFindView, HttpServletRequest request )	
	{
		return getStartRecordPageImpl(baseFindView, request);	  
	}

}
