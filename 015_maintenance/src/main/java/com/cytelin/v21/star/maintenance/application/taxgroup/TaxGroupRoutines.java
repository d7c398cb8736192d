package com.cytelin.v21.star.maintenance.application.taxgroup;

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.taxgroup.TaxGroupDTO;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;

/**
 * This class contains routines used by the other Controllers
 * to store (and retrieve) data to the View and the DTO
 *
 */
public class TaxGroupRoutines {
	/**
	 * Stores the values from the view in the dto of the General tab
	 *
	 * @param dto
	 * @param vw
	 */
	public static void storeViewInDTOGeneral(TaxGroupDTO dto, TaxGroupView vw) {
		dto.setCode(vw.getCode());
		dto.setDescription(vw.getDescription());
		if (vw.getOrganisationalUnitKey() != null && !vw.getOrganisationalUnitKey().equals(""))
			dto.setOrganisationUnitKey(new SimplePrimaryKey(vw.getOrganisationalUnitKey().toString()));
		else
			dto.setOrganisationUnitKey(null);		
		
		if (vw.getPercentToTax() != null && !vw.getPercentToTax().equals("")){
			try{
				dto.setPercentToTax(new BigDecimal(vw.getPercentToTax()));
			}catch(NumberFormatException nfe){
				//Catching this exception so that irrelevant message is not displayed
				dto.setPercentToTax(null);
			}
		}
		else
			dto.setPercentToTax(null);	
	}

	/**
	 * Stores the values from the dto into view
	 * @param dto
	 * @param vw
	 */
	public static void storeDTOInView(TaxGroupDTO dto, TaxGroupView vw){
		/**
		 * Primary key, Code and Description
		 */
		if (dto.getPrimaryKey() == null)
			vw.setPrimaryKey(null); // Value not yet set so set to null
		else
			vw.setPrimaryKey(dto.getPrimaryKey().toString());
		vw.setCode(dto.getCode());
		vw.setDescription(dto.getDescription());
		if (dto.getOrganisationUnitKey() == null)
			vw.setOrganisationalUnitKey(null); // Value not yet set so set to null
		else
			vw.setOrganisationalUnitKey(dto.getOrganisationUnitKey().toString());
		
		if (dto.getPercentToTax() == null)
			vw.setPercentToTax(null); // Value not yet set so set to null
		else
			vw.setPercentToTax(dto.getPercentToTax().toString());
	}

	/** Get the company from the user's menu */
	public static OrganisationalUnitDTO getUsersCompany(HttpServletRequest request) {
		IUserContainer userContainer = (IUserContainer) 
            SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
		return userContainer.getCompanyOrgUnit();
	}
}
