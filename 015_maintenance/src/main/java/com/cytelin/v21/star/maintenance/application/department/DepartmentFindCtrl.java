/*
 * Supplies one block of departments matching a code search to the shared find controller. It
 * remembers the search text and selection in the session, so a request that arrives without search
 * text repeats the previous search.
 */
package com.cytelin.v21.star.maintenance.application.department;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.department.DepartmentServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

/**
 * This is the list of records.
 */
public class DepartmentFindCtrl extends BaseFindCtrl
{
	public DepartmentFindCtrl()
	{
		super();
	}

	/**
	 * For the user look-ups, the last invoked search is used
	 */
	public RecordBlock getRecordBlock(BaseFindView baseFindView, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException
	{
		// A null search means both values are restored from the session; any non-null search, even
		// an empty one, overwrites both stored values.
		if (baseFindView.getSearch() == null)
		{
			baseFindView.setSearch((String)SessionObject.retrieve("search",request));
			baseFindView.setSelection((String)SessionObject.retrieve("selection",request));
		}
		else
		{
			SessionObject.store("search", baseFindView.getSearch(), request);
			SessionObject.store("selection", baseFindView.getSelection(), request);
		}
		String search			= baseFindView.getSearch();
		String selectionString	= baseFindView.getSelection();
		// A null or empty selection defaults to 1, so "" searches with selection 1; any other
		// non-numeric text makes parseInt throw NumberFormatException.
		if (selectionString == null || selectionString.equals("")) selectionString="1";
		int selection = Integer.parseInt(selectionString);
		RecordBlock records = DepartmentServiceHome.create().searchByCode(search, selection, startRecord, blockSize);
		if (log.isDebugEnabled()) log.debug("searchByCode=" + search + " selection=" + selection + " records=" + records.getSize());
		return records;
	}

	/**
	 * Session key of the DepartmentDTO used in the navigation.
	 */
	protected String getStoreDtoKey()
	{
		// This is the same session key that DepartmentCtrl and the display and lookup return
		// controllers use.
		return "DEPARTMENT_DTO";
	}
}
