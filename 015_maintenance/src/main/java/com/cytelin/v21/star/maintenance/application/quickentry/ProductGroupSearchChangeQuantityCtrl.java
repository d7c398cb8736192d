/*
 * Updates the quantity of one result row. The row is found by SKU in the session
 * "productDisplayers" list, and the quantity is parsed as a decimal. A non-zero quantity selects
 * the row and passes form validation, while zero deselects it and fails validation. An unparseable
 * quantity sets the row's status to 100, deselects it, and registers an order-quantity error
 * field. The raw quantity text is stored on the row except in the unparseable case.
 */
package com.cytelin.v21.star.maintenance.application.quickentry;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.InlineFrameHelper;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This is for the search result page. This is for changing the product's quantity
 */
public class ProductGroupSearchChangeQuantityCtrl extends BaseCtrl
{
    protected ActionForward process(final ActionMapping pMapping, final ActionForm pForm, final HttpServletRequest pRequest,
                                    final HttpServletResponse pResponse) throws Throwable
    {

        SearchResultsView view = (SearchResultsView) pForm;
        // The list is retrieved without naming a scope, unlike the case-size action's scope taken
        // from the mapping.
        Collection displayers = (Collection) SessionObject.retrieve("productDisplayers",pRequest);

        ProductDisplayer productDisplayer = null;
        String sku = pRequest.getParameter("sku");
        String qty = pRequest.getParameter("quantity");


        log.debug("Attempting to amend quantity for Product " + sku);

        //Now find the original requested record from the full set of ProductDisplayer
        Iterator i = displayers.iterator();
        while (i.hasNext())
        {
            ProductDisplayer candidate = (ProductDisplayer) i.next();
            // SKUs match trimmed and case-insensitively, and the first matching row is used.
            if (candidate.getSku().trim().equalsIgnoreCase(sku.trim()))
            {
                productDisplayer = candidate;
                break;
            }
        }

        // An unknown SKU changes no row and only fails validation.
        if (productDisplayer == null)
        {
            view.setValidationPassed(false);
            return findForward(pMapping, "Success");
        }

        productDisplayer.setStatus("");
        pRequest.setAttribute("targetFieldValue", sku.trim());
        BigDecimal bd = null;

        try{
            // Surrounding spaces are trimmed before parsing. Text such as "abc" takes the error
            // path and returns before the quantity is stored.
            bd = new BigDecimal( qty.trim() );
        } catch (NumberFormatException nfe ){
            log.error("Invalid quantity", nfe);
            productDisplayer.setStatus(String.valueOf(100));
			productDisplayer.setSelected(false);
			InlineFrameHelper.setupErrorField( "errors.orderQuantity", pRequest );
			view.setValidationPassed( false );
			return findForward(pMapping, "Success");
        }

        // The zero test compares numeric value, so "0.00" deselects the row. Any non-zero value,
        // for example "3" or "-2", selects it.
        if (bd == null || bd.doubleValue()==0.0){
            productDisplayer.setSelected(false);
            view.setValidationPassed(false);
        } else {
            productDisplayer.setSelected(true);
            view.setValidationPassed(true);
        }

        // The untrimmed request text is stored, including when the quantity is zero.
        productDisplayer.setQuantity(qty);
        
        return findForward(pMapping, "Success");
    }


}
