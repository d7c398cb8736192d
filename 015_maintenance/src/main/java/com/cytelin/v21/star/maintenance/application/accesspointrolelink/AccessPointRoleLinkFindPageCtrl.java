package com.cytelin.v21.star.maintenance.application.accesspointrolelink;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 * Find controller for access point sets that supports paging
 */
public class AccessPointRoleLinkFindPageCtrl  extends AccessPointSetFindCtrl
{
	/**
	 * The start record is taken from the paging implementation
	 */
	@Override
  protected int getStartRecord(BaseFindView view, HttpServletRequest request) 
	{
		// Delegates to the paging variant. Everything else is inherited from
		// AccessPointSetFindCtrl.
		return getStartRecordPageImpl(view, request);
	}

}
