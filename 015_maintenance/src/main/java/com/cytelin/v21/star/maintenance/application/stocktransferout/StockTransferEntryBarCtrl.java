/*
 * Backs a product entry bar. It matches products against the criteria text for the current store
 * and company and keeps only those for which the supplier given by suppCode is valid. It stores a
 * displayer for each kept product in the SearchResultsView list, then forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.stocktransferout;

import com.cytelin.v21.star.framework.application.BaseCtrl;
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

public class StockTransferEntryBarCtrl extends BaseCtrl
{

    public ActionForward process(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)
            throws Throwable
    {
        SearchResultsView view = (SearchResultsView)form;
        String criteria = request.getParameter("criteria");

        String supplierCode = request.getParameter("suppCode");
        Collection productDisplayers = new ArrayList();

        // The store and company org unit keys come from the helper's map under "storeOu" and
        // "companyOu".
        HashMap ous = StrutsActionHelper.getStoreAndCompanyOrguKeys(request);
        PrimaryKey storeOu = (PrimaryKey)ous.get("storeOu");
        PrimaryKey companyOu = (PrimaryKey)ous.get("companyOu");

        //Add wildcard
        String searchString = "%" + criteria + "%";

        Collection dtos = OrderHelper.fetchByProductSkuDesc(storeOu, companyOu, searchString);

        ISupplierService suppService = SupplierServiceHome.create();
        // The supplier is looked up once by code alone, without an org unit, and reused for every
        // product check.
        SupplierDTO supplierDTO = suppService.fetchBySupplierCodeNoOrgu(supplierCode);
        Iterator i = dtos.iterator();
        while (i.hasNext())
        {
            DeprecatedProductDTO productDTO = (DeprecatedProductDTO)i.next();
            // A product service is created anew for each product checked.
            if (ProductServiceHome.create().isSupplierValid(supplierDTO, storeOu, companyOu, productDTO))
            {
                productDisplayers.add(OrderHelper.createProductDisplayer(productDTO, storeOu, companyOu));
            }
        }

        // The list is replaced, so an earlier search leaves nothing behind; it is empty when no
        // product passes.
        view.setList(productDisplayers);
        return findForward(mapping, "Success");
    }
}
