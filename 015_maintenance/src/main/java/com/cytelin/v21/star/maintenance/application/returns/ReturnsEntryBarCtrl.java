/*
 * Struts action behind the product search on the returns entry bar. It wraps the criteria
 * parameter in percent signs and fetches matching products for the current store and company. It
 * keeps only the products whose supplier check passes for the given supplier code, and turns each
 * into a product displayer. The resulting list goes both onto the search results view and into the
 * session under "productDisplayers", where ReturnsAddToLinesCtrl and ReturnsEntryBarLineAddCtrl
 * read it.
 */
package com.cytelin.v21.star.maintenance.application.returns;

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

public class ReturnsEntryBarCtrl extends BaseCtrl {
        
        public ActionForward process (
                ActionMapping mapping,
                ActionForm form,
                HttpServletRequest request,
                HttpServletResponse response) throws Throwable {
            SearchResultsView view = (SearchResultsView) form;
            String criteria = request.getParameter("criteria");
            String supplierCode = request.getParameter("supplierCode");
            
            Collection productDisplayers = new ArrayList();

            HashMap ous = StrutsActionHelper.getStoreAndCompanyOrguKeys(request);
            PrimaryKey storeOu =  (PrimaryKey)ous.get("storeOu");
            PrimaryKey companyOu = (PrimaryKey)ous.get("companyOu");
    
            // For example, criteria "bolt" gives "%bolt%", and a missing parameter gives "%null%".
            String searchString = "%" + criteria + "%";
            Collection dtos = OrderHelper.fetchByProductSkuDesc(storeOu, companyOu, searchString);
            
            // The supplier is found by its code alone, with no store or company.
            ISupplierService suppService = SupplierServiceHome.create();
            SupplierDTO supplierDTO = suppService.fetchBySupplierCodeNoOrgu(supplierCode);
            
            // Each product is checked against the supplier separately. A product that fails is
            // left out of the list without any message.
            Iterator i = dtos.iterator();
            while(i.hasNext()) {
                DeprecatedProductDTO productDTO = (DeprecatedProductDTO) i.next(); 
                if(ProductServiceHome.create().isSupplierValid(supplierDTO, storeOu, companyOu, productDTO)) {
                    productDisplayers.add(OrderHelper.createProductDisplayer(productDTO, storeOu, companyOu));
                }
            }
            
            // The list is replaced on every search, and is empty when nothing matches. The session keeps it too,
            // where a line's tick and the add to the return's lines read it.
            view.setList(productDisplayers);        
            SessionObject.store("productDisplayers", "TEMP", productDisplayers, request);
    
            return findForward(mapping, "Success");
            
        }
         

}
