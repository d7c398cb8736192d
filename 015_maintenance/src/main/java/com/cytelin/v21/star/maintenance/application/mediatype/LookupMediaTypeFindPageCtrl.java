package com.cytelin.v21.star.maintenance.application.mediatype;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class LookupMediaTypeFindPageCtrl extends LookupMediaTypeFindCtrl
{	

	//------------------------------------------------------
	// Implementation of abstract methods
	//------------------------------------------------------
	
	/**
	 * Gets the start number based on the 'page number'.
	 */
	protected int getStartRecord(BaseFindView view, HttpServletRequest request)
	{
		// Same search as LookupMediaTypeFindCtrl, but the start record is derived from the view's
		// page number.
		return getStartRecordPageImpl(view, request);
	}
}
