/*
 * Runs the paged local price search by product sku for the find pages, and supplies the session
 * key under which the chosen local price is kept. The search text and selection are remembered in
 * the session, so a request with no search reuses the last one. The user's current organisational
 * unit, and the company unit when there is one, then scope the service call, whose record block
 * goes back to the base find controller.
 */
package com.cytelin.v21.star.maintenance.application.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.price.LocalPriceServiceHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

/**
 * Base Local Price Find Ctrl.
 * <br>Used to perform find on LocalPrice by product sku.
 */
public class LocalPriceUnsetFindCtrl extends BaseFindCtrl
{
	/**
	 * Performs the search for local prices by product sku.
	 */
	public RecordBlock getRecordBlock(BaseFindView baseFindView,
		HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException
	{
		// Restore the previous search if none given, otherwise save it for next time
		if (baseFindView.getSearch() == null)
		{
			// On a first visit these session values may be null, so the search stays null and the
			// selection falls back to its default below.
			baseFindView.setSearch((String)SessionObject.retrieve("search", request));
			baseFindView.setSelection((String)SessionObject.retrieve("selection", request));
		}
		else
		{
			SessionObject.store("search", baseFindView.getSearch(), request);
			SessionObject.store("selection", baseFindView.getSelection(), request);
		}
		
		// Initialise orgUnitID and companyID
		IUserContainer user = getUserContainer(request);
		LogonDTO logonDetails = user.getLogonDetails();
		RecordBlock records = null;
		if (user != null)
		{
			PrimaryKey orgUnitID = logonDetails.getCurrentOrgUnit();
	        PrimaryKey companyID = null;
			if (user.getCompanyOrgUnit() != null)
			{
	        	companyID = user.getCompanyOrgUnit().getPrimaryKey();
			}
			String search = baseFindView.getSearch();
			String selectionString = baseFindView.getSelection();
			// A missing or blank selection defaults to 1, so "" becomes 1. A non-numeric value
			// makes parseInt throw NumberFormatException.
			if (selectionString == null || selectionString.equals(""))
			{
				selectionString = "1";
			}
			int selection = Integer.parseInt(selectionString);
			records = LocalPriceServiceHome.create().searchByProductSku(orgUnitID, companyID, search,
				selection, startRecord, blockSize);
			if (log.isDebugEnabled())
			{
				log.debug("searchByProductSku=" + orgUnitID + companyID + search +
					" selection=" + selection + " records=" + records.getSize());
			}
		}
		return records;
	}


	/**
	 * The other local price controllers read and write the current DTO under this same session
	 * key.
	 */
	protected String getStoreDtoKey() {
		return "LOCAL_PRICE_DTO";
	}
}
