package com.cytelin.v21.star.maintenance.application.addresssubtype;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>Controller to page through address sub type search results
 * </p>
 *
 */
public class AddressSubTypeFindPageCtrl extends AddressSubTypeFindCtrl
{

	// **************************************************************************
	// impemementation of abstract methods
	// **************************************************************************

	/**
	 * @see BaseFindCtrl#getStartRecord(
	 * com.cytelin.v21.star.framework.application.BaseFindView, javax.servlet.http.HttpServletRequest)
	 */
	protected int getStartRecord(		
		BaseFindView view,		
		HttpServletRequest request)		
	{

		// Paging takes its start record from the page implementation, while the search terms come
		// back from session in AddressSubTypeFindCtrl.
		return getStartRecordPageImpl(view, request);
	}


}
