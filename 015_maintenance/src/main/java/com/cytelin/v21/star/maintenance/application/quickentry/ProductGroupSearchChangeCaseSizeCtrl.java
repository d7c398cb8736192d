/*
 * Changes the selected case size of one result row. The displayer list is read from the session,
 * in the scope named by the mapping parameter or TEMP by default. The row is found by SKU, and the
 * unit container whose full key equals the requested case size is selected. The chosen container's
 * cost price and margin are then returned, together with the SKU and the caller's target field
 * ids, as request attributes for the page to update.
 */
package com.cytelin.v21.star.maintenance.application.quickentry;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.common.CaseSizePrice;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This is for the search result page. This is for changing the case size of a product.
 */
public class ProductGroupSearchChangeCaseSizeCtrl extends BaseCtrl
{
    protected ActionForward process(final ActionMapping pMapping, final ActionForm pForm, final HttpServletRequest pRequest,
                                    final HttpServletResponse pResponse) throws Throwable
    {

        String scope = null;
        // The mapping parameter lets one action serve lists stored in different session scopes.
        scope = (pMapping.getParameter()==null) ? "TEMP":pMapping.getParameter();
        Collection displayers = (Collection) SessionObject.retrieve("productDisplayers", scope ,pRequest);

        ProductDisplayer productDisplayer = null;
        String sku = pRequest.getParameter("sku");
        String caseSize = pRequest.getParameter("caseSize");
        // The target field ids are echoed back only when the caller sends them.
        if (pRequest.getParameter("targetFieldID1") != null){
            pRequest.setAttribute("targetFieldID1",pRequest.getParameter("targetFieldID1"));
        }
        if (pRequest.getParameter("targetFieldID2") != null){
            pRequest.setAttribute("targetFieldID2",pRequest.getParameter("targetFieldID2"));
        }

        log.debug("Attempting to amend case size for Product " + sku);

        //Now find the original requested record from the full set of ProductDisplayer
        Iterator i = displayers.iterator();
        while (i.hasNext())
        {
            ProductDisplayer candidate = (ProductDisplayer) i.next();
            // SKUs match trimmed and case-insensitively, so " ab12" finds "AB12 ", and the first
            // matching row wins.
            if (candidate.getSku().trim().equalsIgnoreCase(sku.trim()))
            {
                productDisplayer = candidate;
                break;
            }
        }

        // No row carries the requested SKU, so nothing is changed.
        if (productDisplayer == null)
        {
            return findForward(pMapping, "Success");
        }

        // Any earlier status on the row, such as the quantity action's invalid-quantity status, is
        // cleared before the change.
        productDisplayer.setStatus("");

        //Try to find the new selected case size
        Collection unitContainer = productDisplayer.getUnitContainer();
        if (unitContainer != null) {
            Iterator unitContainerIt = unitContainer.iterator();
            // The loop does not stop at a match, so when keys repeat the last matching container
            // wins. When nothing matches, the previous selection stays.
            while (unitContainerIt.hasNext()) {
                CaseSizePrice csp = (CaseSizePrice) unitContainerIt.next();
                if (caseSize.equals(csp.getFullCommaDelimitedKey()) ) {
                    productDisplayer.setSelectedUnitContainer(csp);
                }
            }
        }

        //Return the cost price and margin of the selected case size.
        pRequest.setAttribute("targetFieldValue1", productDisplayer.getSelectedUnitContainer().getCostPrice());
        pRequest.setAttribute("targetFieldValue2", productDisplayer.getSelectedUnitContainer().getMargin());
        // The trimmed SKU tells the page which row the returned values belong to.
        pRequest.setAttribute("targetFieldValue", sku.trim());
        
        return findForward(pMapping, "Success");
    }


}
