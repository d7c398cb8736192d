package com.cytelin.v21.star.maintenance.application.organisationalstructure;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
* A Find Paging Action for the Search Pop page of the org strux
*
*/
public class OrgStructFindPageCtrl extends OrgStructFindCtrl 
{
	/**
	 * The only difference from the parent is how the start record is chosen. The paging
	 * implementation supplies it.
	 */
	@Override
	protected int getStartRecord( BaseFindView view, HttpServletRequest request )
	{
		return getStartRecordPageImpl( view, request );
	}



}
