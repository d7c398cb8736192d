/*
 * Handles a product group code edit. It finds the group by its upper-cased code, loads its
 * business entity for the current store, and writes the group name, hierarchy text and expected
 * margin back into request attributes and the form. For new models it also supplies the group's
 * handling and VAT defaults. A group with child groups is rejected with an error and the fields
 * are cleared. On success the model takes the group's defaults and rebuilds the selling tab on the
 * view.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProductGroupBE;
import com.cytelin.v21.star.domain.product.ProductGroupBigDecimalAttribute;
import com.cytelin.v21.star.domain.product.ProductGroupStringAttribute;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.ProductHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.outlet.OutletServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.outlet.OutletDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class IFrameChangeProductGroupCtrl extends BaseCtrl{

	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
	    String scope = mapping.getParameter() == null ? "TEMP" : mapping.getParameter();
        ProductModel pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL", scope, request);
        IOrganisationalUnitBE orgu = StrutsActionHelper.getStore(request);
        // The company key scopes the child group check below.
        PrimaryKey companyOu = orgu.getCompany().getPrimaryKey();
        
		ActionErrors errors = new ActionErrors();
		ProductView view = (ProductView)form;
		
		log.debug("About to update Product Group on Product General Details Screen");

		String code = request.getParameter("code");
		// The code must be present; it is upper-cased here and again for the child check.
		DeprecatedProductGroupDTO dto = ProductGroupServiceHome.create().findByCode(code.toUpperCase());
		IProductGroupBE iProductGroupBE = null;
		// These defaults stand when the code is unknown, and handling and VAT also stay "0" for
		// existing models.
		String pgHandling = "0";
		String pgVat = "0";
		String hierarchyText = "";
		String expectedMargin = "0";
		if (dto != null) {
		    iProductGroupBE = ProductGroupServiceHome.create().fetchBE(dto.getPrimaryKey(), orgu, 1);
		    ProductGroupBigDecimalAttribute pgHandlingAtt = null;
		    ProductGroupStringAttribute pgVatAtt = null;
		    pgHandlingAtt = iProductGroupBE.getHandling();
		    pgVatAtt = iProductGroupBE.getTaxRate();
		
	        // Handling and VAT are read only for new models, matching the fields written later
	        // under the same condition; a null attribute becomes "0".
	        if (pm.isNewModel()) {
	            pgHandling = pgHandlingAtt.getAttribute() == null ? "0" : pgHandlingAtt.getAttribute().toString();
	            pgVat = pgVatAtt.getAttribute() == null ? "0" : pgVatAtt.getAttribute();
	        }
	
			hierarchyText = ProductHelper.getHierarchyText(dto.getPrimaryKey(), orgu);
		}
		
		// Runs even for an unknown code; with a null entity it falls back to the outlet's margin.
		expectedMargin = getExpectedMargins(iProductGroupBE, StrutsActionHelper.getStoreOrgu(request));
		
		if (request.getParameter("targetFieldID1") != null) {
			request.setAttribute("targetFieldID1",request.getParameter("targetFieldID1"));
		}
		// Field IDs 2 and 6 are echoed only for new models, while 1 and 3 are always echoed.
		if( pm.isNewModel() ) {
			if (request.getParameter("targetFieldID2") != null) {
				request.setAttribute("targetFieldID2",request.getParameter("targetFieldID2"));
			}
			if (request.getParameter("targetFieldID6") != null) {
				request.setAttribute("targetFieldID6",request.getParameter("targetFieldID6"));
			}
		}
		if (request.getParameter("targetFieldID3") != null) {
			request.setAttribute("targetFieldID3",request.getParameter("targetFieldID3"));
		}
		
		// An unknown code clears the name and hierarchy, plus the handling and margin outputs for
		// new models.
		if (dto == null){
			request.setAttribute("targetFieldValue", "");
			request.setAttribute("targetFieldValue1","");
			if(pm.isNewModel()) {
				request.setAttribute("targetFieldValue2","");
				request.setAttribute("targetFieldValue3","");
			}
			view.setGroupName("");
			view.setGroupHeader("");
		} else {
			// A group that has child groups can't be used on a product item
	    	if (ProductGroupServiceHome.create().hasChildren(companyOu, code.toUpperCase())) {
				error(errors, "group", "errors.invalidProductGroupLevel");
	    	}
			
			// If error then don't do anything else
			if (!errors.isEmpty()) {
				saveErrors(request, errors);
				request.setAttribute("targetFieldValue", "");
				request.setAttribute("targetFieldValue1","");
				if(pm.isNewModel()) {
					request.setAttribute("targetFieldValue2","");
					request.setAttribute("targetFieldValue3","");
				}
				view.setGroupName("");
				view.setGroupHeader("");
			} else {
				request.setAttribute("targetFieldValue", dto.getDescription());
				request.setAttribute("targetFieldValue1",hierarchyText);
				view.setGroupName(dto.getDescription());
				view.setGroupHeader(hierarchyText);
				if(pm.isNewModel()) {
					request.setAttribute("targetFieldValue2", pgHandling);
					view.setHandling(pgHandling); 
					view.setVatRate(pgVat);
					view.setExpectedMargin(expectedMargin);
				}
				// The expected margin is returned for every model, but the view keeps it only for
				// new ones.
				request.setAttribute("targetFieldValue3", expectedMargin);
				// Defaults go into the model first, so the selling tab that follows is filled from
				// them.
				pm.setModelDefaultsFromProductGroup(iProductGroupBE, dto.getPrimaryKey());
				pm.populateSellingTabFromModel(view, request);
			}
		}
		return findForward(mapping, "Success");
	}

    /**
     * Prefers the group's own expected margin and otherwise uses the outlet's. Lookup failures are
     * logged and leave "0". toPlainString avoids exponent form, so a margin of 1E+1 is returned as
     * "10".
     */
    private String getExpectedMargins(IProductGroupBE iProductGroupBE, OrganisationalUnitDTO orgu) {
        String expectedMargin = "0";
        if (iProductGroupBE != null && iProductGroupBE.getExpectedMargin() != null
                && iProductGroupBE.getExpectedMargin().getMargin() != null) {
            expectedMargin = iProductGroupBE.getExpectedMargin().getMargin().toPlainString();
        } else {
            try {
                OutletDTO outletDTO = OutletServiceHome.create().findByPrimaryKey(orgu.getOutlet());
                if (outletDTO != null && outletDTO.getExpectedMargin() != null) {
                    expectedMargin = outletDTO.getExpectedMargin().toPlainString();
                }
            } catch (BOException e) {
                log.error(e);
            } catch (RemoteException e) {
                log.error(e);
            }
        }
        return expectedMargin;
    }
}
