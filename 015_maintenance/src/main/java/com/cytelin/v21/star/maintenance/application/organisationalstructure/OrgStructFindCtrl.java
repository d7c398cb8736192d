/*
 * Finds the org structure links to list on the find screens, one page at a time. getRecordBlock
 * keeps the search and selection in the session so later requests can reuse them. It reads the
 * structure type and org unit ids from the session, which OrgStructPushStruct stores. It queries
 * the link service only when an org unit id is set.
 */
package com.cytelin.v21.star.maintenance.application.organisationalstructure;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.organisation.OrgStructLinkServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

/**
 * General <code>Action</code> for finding the links of an Organisational Structure
 *
 */
public class OrgStructFindCtrl extends BaseFindCtrl
{
	/**
	 * Fetches the links of the org structure type and org unit stored in the session.
	 */
	public RecordBlock getRecordBlock( BaseFindView view, HttpServletRequest request, int startRecord, int blockSize )
										throws BOException, RemoteException
	{
		// A null search means this request sent no search values, so the last ones are restored
		// from the session; otherwise the new values are stored for later pages.
		if (view.getSearch() == null)
		{
			view.setSearch((String) SessionObject.retrieve("search", request));
			view.setSelection((String) SessionObject.retrieve("selection", request));
		}
		else
		{
			SessionObject.store("search", view.getSearch(), request);
			SessionObject.store("selection", view.getSelection(), request);
		}

		String search = view.getSearch();
		String selectionString = view.getSelection();	
		
		// A missing or empty selection becomes "1"; a non-numeric value makes parseInt throw
		// NumberFormatException.
		if( selectionString == null || selectionString.equals("") )
			selectionString = "1";			
			
		int selection = Integer.parseInt( selectionString );
		
		String orst = (String) SessionObject.retrieve("ORG_STRUCT_ORST_ID", request);
		String orgu = (String) SessionObject.retrieve("ORG_STRUCT_ORGU_ID", request);

		RecordBlock records = RecordBlock.EMPTY_BLOCK;

		
		// When no org unit id is in the session the result stays empty; orst is not checked here.
		if( orgu != null && orgu.compareTo("") != 0 )
		{
			/** Perform the search requested. */
			records = OrgStructLinkServiceHome.create().fetchByOrgStructType(new SimplePrimaryKey(orst),new SimplePrimaryKey(orgu), startRecord, blockSize );
		}
		else
		{
			records = RecordBlock.EMPTY_BLOCK;
		}

		if( log.isDebugEnabled() )
			log.debug("searchByName=" + search + " selection=" + selection + " records=" + records.getSize());
		
		return records; 
	}
	/**
	 * OrgStructCtrl reads the link DTO from the session under this same key.
	 */
	protected String getStoreDtoKey()
	{
		return "ORG_STRUCT_LINK_DTO";
	}
	
	
}
