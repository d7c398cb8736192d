package com.cytelin.v21.star.maintenance.application.goodsreturns;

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
 * <b>Controller class for Goods Returns Entry Bar.
 * This class searches products matching the criteria that are valid for the given supplier</b>
 * This class extends {@link BaseCtrl}.<br>
 *
 */
public class GoodsReturnsEntryBarCtrl extends BaseCtrl {
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

        SearchResultsView view = (SearchResultsView) form;
        String searchCriteria = request.getParameter("criteria");
        String suppliercode = request.getParameter("suppCode");


        Collection productDisplayers = new ArrayList();

        // The store and company keys scope both the product search and the supplier check.
        HashMap ouPrimaryKeys = StrutsActionHelper.getStoreAndCompanyOrguKeys(request);
        PrimaryKey storeOuPrimaryKey = (PrimaryKey) ouPrimaryKeys.get("storeOu");
        PrimaryKey companyOuPrimaryKey = (PrimaryKey) ouPrimaryKeys.get("companyOu");

        // Wrapped for a contains match, so "abc" becomes "%abc%". A missing criteria parameter
        // becomes "%null%".
        searchCriteria = "%" + searchCriteria + "%";
        //find all products whose SKU or description contains searchCriteria
        Collection dtos = OrderHelper.fetchByProductSkuDesc(storeOuPrimaryKey, companyOuPrimaryKey, searchCriteria);

        ISupplierService suppService = SupplierServiceHome.create();
        // The supplier is looked up once by code, and the result, null included, is passed to
        // every validity check below.
        SupplierDTO supplierDTO = suppService.fetchBySupplierCodeNoOrgu(suppliercode);

        //populate displayers with found DTOs
        Iterator i = dtos.iterator();
        // Only products that are valid for this supplier are kept, in the order the search
        // returned them.
        while (i.hasNext()) {
            DeprecatedProductDTO productDTO = (DeprecatedProductDTO) i.next();
            if (ProductServiceHome.create().isSupplierValid(supplierDTO, storeOuPrimaryKey, companyOuPrimaryKey, productDTO)) {
                productDisplayers.add(OrderHelper.createProductDisplayer(productDTO, storeOuPrimaryKey, companyOuPrimaryKey));
            }
        }
        // The list is replaced, not appended to, so each search shows only its own results. The
        // line toggle and GoodsReturnsEntryBarSearchResultsCtrl read it from the session.
        view.setList(productDisplayers);
        SessionObject.store("productDisplayers", "TEMP", productDisplayers, request);

        return findForward(mapping, "Success");
    }
}
