/*
 * Reuses the type search but takes the start record from the page-based calculation, for moving
 * between result pages.
 */
package com.cytelin.v21.star.maintenance.application.organisationalstructure;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class OrgStructTypeFindPageCtrl extends OrgStructTypeFindCtrl
{


	@Override
	protected int getStartRecord(BaseFindView findView, HttpServletRequest request)
	{
		return getStartRecordPageImpl(findView, request);
	}
}
