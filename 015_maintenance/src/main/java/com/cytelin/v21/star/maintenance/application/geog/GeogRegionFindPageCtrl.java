/*
 * Supports paging of the region search results. It only changes the start record, which comes from
 * getStartRecordPageImpl, and otherwise reuses the parent's session-backed search.
 */
package com.cytelin.v21.star.maintenance.application.geog;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class GeogRegionFindPageCtrl extends GeogRegionFindCtrl
{
	protected int getStartRecord( BaseFindView view,
							 	  HttpServletRequest request )
	{
		return( getStartRecordPageImpl( view, request ) );
    }
}
