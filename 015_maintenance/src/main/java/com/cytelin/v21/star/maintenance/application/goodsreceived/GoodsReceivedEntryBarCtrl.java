package com.cytelin.v21.star.maintenance.application.goodsreceived;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.quickentry.SearchResultsView;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.ISupplierService;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller that searches products by SKU or description and lists those
 * valid for the given supplier.
 */
public class GoodsReceivedEntryBarCtrl extends BaseCtrl {
	
    public ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response )
            throws Throwable {
    	
    	SearchResultsView sView = (SearchResultsView) form;
		
		// Criteria and supplier code come from request parameters, not from the form.
		String criteria = request.getParameter("criteria");
		String supplierCode = request.getParameter("suppCode");
		
        Collection productDisplayers = new ArrayList(); 
        
        // Store and company keys for the current request
		HashMap ous = StrutsActionHelper.getStoreAndCompanyOrguKeys(request);
		PrimaryKey storeOu = (PrimaryKey) ous.get("storeOu");
		PrimaryKey companyOu = (PrimaryKey) ous.get("companyOu");
		
		// Surround criteria with % for DB query
		String searchString = "%"+criteria+"%"; 
		 
		Collection dtos = OrderHelper.fetchByProductSkuDesc(storeOu, companyOu, searchString);
		
		ISupplierService suppService = SupplierServiceHome.create();
		// The supplier is looked up once and reused to check each product found.
		SupplierDTO supplierDTO = suppService.fetchBySupplierCodeNoOrgu(supplierCode);

		Iterator iterator = dtos.iterator();
		while (iterator.hasNext()) {
			DeprecatedProductDTO productDTO = (DeprecatedProductDTO) iterator.next();

			// Only products valid for this supplier at this store and company are listed.
			if (ProductServiceHome.create().isSupplierValid(supplierDTO, storeOu, companyOu, productDTO)) {

				// Create a displayer for the view				
				productDisplayers.add(OrderHelper.createProductDisplayer(productDTO, storeOu, companyOu));
			}
		}
		
		// The list is replaced on every search, and is empty when nothing matches. The line toggle
		// and EntryBarSearchResultsCtrl read it from the session.
		sView.setList(productDisplayers);
		SessionObject.store("productDisplayers", "TEMP", productDisplayers, request);
		
		return findForward(mapping, "Success");
    }
}
