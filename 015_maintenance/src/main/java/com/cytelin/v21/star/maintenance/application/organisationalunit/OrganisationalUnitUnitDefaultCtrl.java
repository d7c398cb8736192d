/*
 * Handles a submit from the unit defaults page of an organisational unit. It gets the unit data
 * from the session, or loads it by the form's key when no unit DTO is held, and stores it back.
 * The two Find buttons hand over to the price band and currency lookups. Otherwise the price band
 * and default currency codes are resolved to names and keys, and any errors send the user back to
 * the input page. After the form is copied into the DTO, the pressed button chooses between save,
 * page navigation, delete marking and the tab bar.
 */
package com.cytelin.v21.star.maintenance.application.organisationalunit;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.currency.CurrencyServiceHome;
import com.cytelin.v21.star.maintenance.service.price.PriceBandServiceHome;
import com.cytelin.v21.star.persistence.company.CompanyDTO;
import com.cytelin.v21.star.persistence.currency.CurrencyDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.persistence.outlet.OutletDTO;
import com.cytelin.v21.star.persistence.price.PriceBandDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrganisationalUnitUnitDefaultCtrl extends BaseCtrl
{
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
        ActionErrors errors = new ActionErrors();
        PrimaryKey primaryKey = null; 
        OrganisationalUnitView view = (OrganisationalUnitView) form;

        OrganisationalUnitData orgUnitData = (OrganisationalUnitData) SessionObject.retrieve("ORGANISATIONAL_UNIT_DATA", request);
        OrganisationalUnitDTO dto = null;
        if (orgUnitData != null)
        {
            dto = orgUnitData.getOrgUnit();
        }
        if (dto == null)
        {
            // The form key must be numeric for BigDecimal, for example "42"; the loaded data
            // replaces whatever was retrieved.
            primaryKey = new SimplePrimaryKey(new BigDecimal(view.getPrimaryKey()));
            orgUnitData = OrganisationalUnitServiceHome.create().findByPrimaryKey(primaryKey);
        }
        SessionObject.store("ORGANISATIONAL_UNIT_DATA", orgUnitData, request);

		// Before leaving for a lookup, the form is copied into the DTO and "OrgUnit" is pushed as
		// the return point, so the entered values are held in the DTO while the lookup page is
		// shown.
		if(view.isPriceBandFindPressed())
		{
			OrganisationalUnitRoutines.updateDTOFromUnitDefaultView(form, request);
			pushReturn("OrgUnit", request);
			SessionObject.store("ORGANISATIONAL_UNIT_DATA", orgUnitData, request); 
        return findForward(mapping, "ViewOrganisationUnitLookup");
		}
		else if(view.isDefaultCurrencyFindPressed())
		{
			OrganisationalUnitRoutines.updateDTOFromUnitDefaultView(form, request);
			pushReturn("OrgUnit", request);
			SessionObject.store("ORGANISATIONAL_UNIT_DATA", orgUnitData, request); 
			return findForward(mapping, "ViewCurrencyLookup");
		}
		SessionObject.store("ORGANISATIONAL_UNIT_DATA", orgUnitData, request);
		String priceBandCode = "";
	
		priceBandCode = view.getPriceBandCode();
        PriceBandDTO priceBandDTO = PriceBandServiceHome.create().findByCode(priceBandCode);
        // A blank price band is allowed and clears the name and key. A code with no match is an
        // error only when the view asks for validation, and a match copies the band's name and key
        // string into the view.
        if (priceBandCode == null || priceBandCode.trim().equals(""))
        {
            view.setPriceBandName("");
            view.setPriceBand(null);
        }
        else
        {
            if (priceBandDTO == null)
            {
                if (view.isValidate())
                    error(errors, "priceBandCode", "errors.invalidPriceBandCode");
            }
            else
            {
                view.setPriceBandName(priceBandDTO.getName());
                PrimaryKey newPrimaryKey = priceBandDTO.getPrimaryKey();
                view.setPriceBand(newPrimaryKey == null ? null : newPrimaryKey.getStringRepresentation());
            }
        }
		
		String currencyCode = "";
		
		currencyCode = view.getDefaultCurrencyCode();
		CurrencyDTO currencyDTO = CurrencyServiceHome.create().findByCode(currencyCode);
        // Unlike the price band, a blank currency is also an error when validating, so with
        // validation on the default currency is required.
        if (currencyCode == null || currencyCode.trim().equals(""))
        {
            view.setDefaultCurrencyName("");
            view.setDefaultCurrency(null);
            if (view.isValidate())
                error(errors, "defaultCurrencyCode", "errors.invalidCurrencyCode");
        }
		else
		{
			if(currencyDTO == null)
			{
				if(view.isValidate())
					error(errors,"defaultCurrencyCode","errors.invalidCurrencyCode");
			}
			else
			{
				view.setDefaultCurrencyName(currencyDTO.getName());
				PrimaryKey newPrimaryKey = currencyDTO.getPrimaryKey();
				view.setDefaultCurrency(newPrimaryKey == null ? null : newPrimaryKey.getStringRepresentation());
			}
		}
        // Returning here leaves the DTO untouched, since the form is copied into it only after
        // both codes resolve without errors.
        if (!errors.isEmpty())
        {
            saveErrors(request, errors);
            return mapping.getInputForward();
        }

        OrganisationalUnitRoutines.updateDTOFromUnitDefaultView(form, request);

		if(view.isSavePressed())
		{
			if(log.isDebugEnabled()) { log.debug("OrganisationalUnitCtrl.execute save orgUnitData="+orgUnitData); }
			
			if (!OrganisationalUnitRoutines.isMandatoryFieldsComplete(form, request))
			{
				error(errors, "exception", "errors.mandatoryFieldsMissing");
				saveErrors(request, errors);
				return mapping.getInputForward();
			}
			OrganisationalUnitServiceHome.create().save(orgUnitData);
		}
		else if(view.isNextPressed())
		{
			// The next page depends on the COMPANY_DTO and OUTLET_DTO session entries. A company
			// goes to "Company", an outlet without a company goes to "Next", and neither goes to
			// "Previous"; for example, company null and outlet present gives "Next".
			CompanyDTO companyDTO;
			OutletDTO outletDTO;
			companyDTO = (CompanyDTO)SessionObject.retrieve("COMPANY_DTO", request);
			outletDTO = (OutletDTO)SessionObject.retrieve("OUTLET_DTO", request);
			
			if(companyDTO == null)
			{
				if(outletDTO == null){
					return findForward(mapping, "Previous");
				}else{
					return findForward(mapping,"Next"); 
				}
			}else{
				return findForward(mapping,"Company"); 
			}
		}
		else if(view.isPrevPressed())
		{
			return findForward(mapping, "Previous");
		}
		else if(view.isDeletePressed())
		{
			// 1 marks the unit for deletion
			orgUnitData.setAction(1); 
		}
            else 
            { 
                return forwardFromTabBar(mapping, request); 
            } 
		return findForward(mapping, "Save");
	}
}
