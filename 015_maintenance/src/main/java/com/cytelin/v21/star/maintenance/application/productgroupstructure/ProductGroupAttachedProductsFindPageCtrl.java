/*
 * Runs the same attached-products search as its parent, but takes the start record from the
 * framework's page-based calculation.
 */
package com.cytelin.v21.star.maintenance.application.productgroupstructure;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class ProductGroupAttachedProductsFindPageCtrl extends ProductGroupAttachedProductsFindCtrl {
	
	protected int getStartRecord( BaseFindView view, HttpServletRequest request )
	{
		return getStartRecordPageImpl( view, request );
	}


}
