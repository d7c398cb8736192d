package com.cytelin.v21.star.maintenance.application.department;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 * Find the starting record based on an offset in the record list
 */
public class DepartmentFindPageCtrl extends DepartmentFindCtrl
{

	/**
	 * The start record is derived from the page offset in the view rather than the default.
	 */
	protected int getStartRecord(BaseFindView baseFindView, HttpServletRequest request)
	{
		return getStartRecordPageImpl(baseFindView, request);
	}
}
