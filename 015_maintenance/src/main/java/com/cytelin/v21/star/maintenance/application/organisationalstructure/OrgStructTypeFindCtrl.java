/*
 * Supplies one page of organisational structure types matching a name search for the generic find
 * controller. Search text and selection are remembered in session. A request that carries a search
 * stores both, and one without a search restores both, so paging and returning keep the last
 * criteria.
 */
package com.cytelin.v21.star.maintenance.application.organisationalstructure;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.organisation.OrgStructTypeServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

public class OrgStructTypeFindCtrl extends BaseFindCtrl
{

	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int maxRecords) throws BOException, RemoteException
	{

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
		// A blank or absent selection means 1. Any other value must parse as an int, or parseInt
		// throws NumberFormatException.
		if ((selectionString == null) || (selectionString.equals("")))
		{
			selectionString = "1";
		}
		int selection = Integer.parseInt(selectionString);

		RecordBlock records = OrgStructTypeServiceHome.create().searchByName(search, selection, startRecord, maxRecords);
		if (log.isDebugEnabled())
		{
			log.debug("searchByName=" + search + " selection=" + selection + " records=" + records.getSize());
		}

		return records;
	}

	/**
	 * Session key shared with the display, save and lookup controllers for the type DTO.
	 */
	protected String getStoreDtoKey()
	{
		return "ORG_STRUCT_TYPE_DTO";
	}
}
