/*
 * Supplies paged product search results for a find screen, scoped to the user's current
 * organisational unit and, when there is one, the company unit. The search text and selection live
 * in the session. A request whose view carries no search restores the stored criteria, and one
 * that carries criteria saves them. The base find controller calls getRecordBlock with a start
 * record and block size and gets the service's block back unchanged. getStoreDtoKey gives it the
 * key PRODUCT_DTO.
 */
package com.cytelin.v21.star.maintenance.application.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

public class ProductFindCtrl extends BaseFindCtrl
{

	public ProductFindCtrl()
	{
		super();
	}

	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException 
	{
    	IUserContainer user = getUserContainer(request);

    	// Get hold of the org units.
        LogonDTO logonDetails = user.getLogonDetails();
        OrganisationalUnitDTO orgUnitDTO = null;;
        PrimaryKey orgUnitID = null;
        PrimaryKey companyID = null;
        if(user != null)
        {
            // fetch the details on this organisational unit
            IOrganisationalUnitService orgUnit = OrganisationalUnitServiceHome.create();
            // The current organisational unit key from the logon is resolved through the service,
            // and that unit's primary key becomes the search scope.
            orgUnitDTO = orgUnit.findByPrimaryKey(logonDetails.getCurrentOrgUnit()).getOrgUnit();
            orgUnitID  = orgUnitDTO.getPrimaryKey();
            // Company scope stays null when the user has no company unit.
            if (user.getCompanyOrgUnit() != null)
            {
            	companyID =  user.getCompanyOrgUnit().getPrimaryKey();
            }
        }
		 
		// Check views
		String inSearch = (String) SessionObject.retrieve("search", request);
		
		// A null search means the view arrived without criteria, so both values come from the
		// session. Otherwise, the submitted values replace the stored ones.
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
		
		String search  = view.getSearch();
		// For example, the session holds "bolt" and the view arrives with search "". The block
		// above stores "", then this restores "bolt" as the search and writes it back to the
		// session.
		if(view.getSearch() == null || view.getSearch().equals(""))
		{
			search = inSearch;
			SessionObject.store("search", search, request);
		}
		// This guarantees a non-null search string for the service call.
		search = (search == null)?"":search;

		
		String selectionString = view.getSelection();
		// An absent or empty selection defaults to 1. Any other non-numeric text makes parseInt
		// throw NumberFormatException.
		if (selectionString == null || selectionString.equals(""))
			selectionString = "1";
		int selection   = Integer.parseInt(selectionString);

		
		// The same text is passed as both the SKU criterion and the name criterion.
		RecordBlock records =
		ProductServiceHome.create().searchByProductSkuOrName(
		orgUnitID, companyID,
		search, search, selection,startRecord,blockSize);
			
		
		
		if(log.isDebugEnabled())
			log.debug("searchByProductSku="+search+" selection="+selection+
					  " records="+records.getSize());
		
		return records;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getStoreDtoKey()
	 */
	protected String getStoreDtoKey() {
		return "PRODUCT_DTO";
	}

}
