package com.cytelin.v21.star.maintenance.application.outlet;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 * Paging variant that only changes the start record. Criteria left null on the form are taken from
 * the session by the parent class.
 */
public class OutletFindPageCtrl extends OutletFindCtrl
{
	/**
	 * Retrieves the required start record to be displayed or retrieved from.
	 * 
	 * @param form - the form containing the view elements on the GUI page.
	 * @param request - the request object containing the user's request.
	 * 
	 * @return the start record index to be fetched or to display from.
	 */
	protected int getStartRecord ( BaseFindView form, HttpServletRequest request )
	{
		return getStartRecordPageImpl ( form, request );
	}
}
