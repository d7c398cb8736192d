package com.cytelin.v21.star.maintenance.application.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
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

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Find controller to display the correct information for the view.
 */
public class ProductFindDisplayPopupCtrl extends BaseFindCtrl
{

	/*
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getErrorForward(org.apache.struts.action.ActionMapping)
	 */
	public ActionForward getErrorForward(ActionMapping mapping) 
	{
		// Errors show the same Success page as a normal find.
		return getForward(mapping);
	}

	/*  
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getRecordBlock(com.cytelin.v21.star.framework.application.BaseFindView, javax.servlet.http.HttpServletRequest, int, int)
	 */
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException 
	{
    	// Searches by SKU only, taking the text from the searchString request parameter instead of
    	// from the view.
    	IUserContainer user = getUserContainer(request);

    	// Get hold of the org units.
        LogonDTO logonDetails = user.getLogonDetails();
        OrganisationalUnitDTO orgUnitDTO = null;;
        PrimaryKey orgUnitID = null;
        PrimaryKey companyID = null;
		String searchParam = request.getParameter("searchString");
		String searchCriteria = null;
		// Make sure the search criteria is not null and isn't blank otherwise 
		// we may get into trouble in the SQL if we add in a null.
		if (searchParam != null && !searchParam.trim().equals("")) 
		{
			// Contains match, so " 123 " becomes "%123%".
			searchCriteria = "%" + searchParam.trim() + "%";	
		}
		else
		{
			// A lone wildcard matches every SKU when nothing is entered.
			searchCriteria = "%";
		}
		
        if(user != null)
        {
            // fetch the details on this organisational unit
            IOrganisationalUnitService orgUnit = OrganisationalUnitServiceHome.create();
            orgUnitDTO = orgUnit.findByPrimaryKey(logonDetails.getCurrentOrgUnit()).getOrgUnit();
            orgUnitID  = orgUnitDTO.getPrimaryKey();
            if (user.getCompanyOrgUnit() != null)
            {
            	// companyID stays null when the user has no company org unit.
            	companyID =  user.getCompanyOrgUnit().getPrimaryKey();
            }
        }
		// Fixed values 1 and -1 are passed instead of startRecord and blockSize, so the caller's
		// block position does not reach the query.
		RecordBlock records =
				ProductServiceHome.create().fetchByProductSku(searchCriteria,orgUnitID, companyID, 1, -1);
		
		return records;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getForward(org.apache.struts.action.ActionMapping)
	 */
	@Override
	public ActionForward getForward(ActionMapping mapping) 
	{
		return findForward(mapping, "Success");
	}
	

}
