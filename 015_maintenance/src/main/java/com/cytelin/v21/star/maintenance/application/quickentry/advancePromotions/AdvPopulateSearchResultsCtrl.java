/*
 * Builds the product list for one product group and supplier on the promotion screen, replacing
 * the inherited quick-entry handler. Group and supplier codes come from the request, with session
 * values as fallbacks. Display flags, parent action and level names come from session attributes.
 * The resolved group codes and supplier go to OrderHelper, and the resulting displayers go into
 * the form and into the session under "productDisplayers" for the toggle controllers.
 */
package com.cytelin.v21.star.maintenance.application.quickentry.advancePromotions;

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;
import com.cytelin.v21.star.maintenance.application.quickentry.EntryBarProductGroupDisplayer;
import com.cytelin.v21.star.maintenance.application.quickentry.PopulateSearchResultsCtrl;
import com.cytelin.v21.star.maintenance.application.quickentry.ProductGroupFindView;
import com.cytelin.v21.star.maintenance.application.quickentry.SearchResultsView;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AdvPopulateSearchResultsCtrl extends PopulateSearchResultsCtrl {

	@Override
	protected ActionForward process(ActionMapping mapping, ActionForm form,
				HttpServletRequest request, HttpServletResponse response)
				throws Throwable {

		SearchResultsView searchResultsView = (SearchResultsView) form;

        Collection<String> keys = new ArrayList<String>();
        // The map supplies the store and company primary keys, which feed both the supplier lookup
        // and the product query.
        HashMap ous = StrutsActionHelper.getStoreAndCompanyOrguKeys(request);

        PrimaryKey storeOu = (PrimaryKey) ous.get("storeOu");
        PrimaryKey companyOu = (PrimaryKey) ous.get("companyOu");
        Collection productGroups = (Collection) SessionObject.retrieve("PRODUCT_GROUPS", request);

        EntryBarProductGroupDisplayer entryBarProductGroupDisplayer = null;
        String groupCode = request.getParameter("productGroupCode");
        String bottomLevelGrp = (String) SessionObject.retrieve("productGroupCode",
        		"PROMOTIONS_STORE", request);
        String suppCode = request.getParameter("supplierCode");

       	debug("Processing products under Group - " + bottomLevelGrp );
       	debug("Processing products under Group groupCode- " + groupCode );

       	// A blank or missing parameter falls back to the session attribute of the same name, which
       	// may itself be null.
       	if( suppCode == null || suppCode.trim().length() == 0){
       	   suppCode = (String) request.getSession().getAttribute("supplierCode");
       	}

       	searchResultsView.setParentAction((String)request.getSession().getAttribute("parentAction"));
       	// These are session strings; new Boolean gives true only for "true" in any case, so absent
       	// attributes mean false.
       	searchResultsView.setShowQuantity(new Boolean((String)request.getSession().getAttribute("showQuantity")));
       	searchResultsView.setShowCaseSize(new Boolean((String)request.getSession().getAttribute("showCaseSize")));

       	HttpSession session = request.getSession();
		ProductGroupFindView view = (ProductGroupFindView) session.getAttribute("productGroupFindView");

		// The level names are blanked first, so without a "productGroupFindView" in the session
		// they are empty rather than holding earlier values.
		searchResultsView.setLevelOneName("");
		searchResultsView.setLevelTwoName("");
		searchResultsView.setLevelThreeName("");
		//Populate the level names
		if (view!=null) {
			searchResultsView.setLevelOneName(view.getLevelOneName());
	        searchResultsView.setLevelTwoName(view.getLevelTwoName());
	        searchResultsView.setLevelThreeName(view.findGroupName(groupCode));
		}

		// For example, groupCode " ab " matches a cached group whose code is "AB ", and "AB " is
		// added untrimmed. Every match is added, so duplicate codes in the cache give duplicate
		// keys.
		if (groupCode != null && productGroups!=null) {
				for (Iterator i = productGroups.iterator(); i.hasNext();) {

		            entryBarProductGroupDisplayer = (EntryBarProductGroupDisplayer) i.next();
		            if (entryBarProductGroupDisplayer.getProductGroupDTO().getCode().trim().equalsIgnoreCase(groupCode.trim())) {
		            	debug("CHECK "+entryBarProductGroupDisplayer.getProductGroupDTO().getCode()+" -> "+groupCode.trim());
		                keys.add(entryBarProductGroupDisplayer.getProductGroupDTO().getCode());
		            }
				}
		} else {
				// Without a group code or cached groups, the bottom-level code from the
				// "PROMOTIONS_STORE" session scope is resolved instead. If it is not found, keys
				// stays empty.
				DeprecatedProductGroupDTO dto = ProductGroupServiceHome.create().findByCode(bottomLevelGrp);
				if(dto!=null){
					keys.add(dto.getCode());
				}
        }

        searchResultsView.setKeys(keys);

        SupplierDTO supplierDTO = null;
        if (suppCode != null) {
        	// The store is searched first and the company only when the store has no such
        	// supplier. With no code at all, a null supplier reaches OrderHelper.
        	supplierDTO = SupplierServiceHome.create().fetchBySupplierCode(storeOu, suppCode);

     		if ( supplierDTO == null ) {
     			supplierDTO = SupplierServiceHome.create().fetchBySupplierCode(companyOu, suppCode);
     		}
        }

     	Collection c = OrderHelper.getProductsForProductGroupsBySupplier(
				supplierDTO, keys, storeOu, companyOu);

     	Iterator it = c.iterator();
     	while(it.hasNext()){
     		ProductDisplayer pDisp = (ProductDisplayer)it.next();
     		debug("Product SKU is " + pDisp.getSku());
     		// The format constant is copied only when the find view exists; otherwise the
     		// displayers keep whatever value they already had.
     		if (view != null) {
     			pDisp.setFormatConstant(view.getFormatConstant());
     		}
     	}

     	searchResultsView.setList(c);

     	SessionObject.store("productDisplayers", "TEMP", c, request);

     // Default validation flag to false
     searchResultsView.setValidationPassed(false);
     searchResultsView.setAllSelected(false);
     return findForward(mapping,"Success");

    }

    /**
     * Calls log.debug only when debug logging is enabled; callers still build the message string.
     */
    private void debug(String message) {
		if(log.isDebugEnabled()) {
			log.debug(message);
		}
	}

}
