/*
 * Sets the quantity text on the product lines held in the session under productDisplayers that
 * match the key parameter, then hands that collection to the results form for display.
 */
package com.cytelin.v21.star.maintenance.application.quickentry;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Updates the quantity of a product in the search results.
 */
public class ProductGroupSearchUpdateQuantityCtrl extends BaseCtrl {
    /**
     * Process the request.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    protected ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Throwable {
        SearchResultsView view = (SearchResultsView) form;

        Collection<ProductDisplayer> displayers = (Collection) SessionObject
                .retrieve("productDisplayers", request);

        String key = request.getParameter("key");
        String quantity = request.getParameter("quantity");
        request.getParameter("costPrice");
        
        // A blank or absent key changes nothing. Otherwise both sides are trimmed and compared
        // ignoring case, and every line whose sku matches gets the raw quantity parameter, not
        // only the first match.
        if (key != null && key.trim().length() > 0) {
            Iterator<ProductDisplayer> iterator = displayers.iterator();
            ProductDisplayer productDisplayer = null;

            while (iterator.hasNext()) {
                productDisplayer = (ProductDisplayer) iterator.next();
                if (productDisplayer.getSku().trim().equalsIgnoreCase(
                        key.trim())) {
                    productDisplayer.setQuantity(quantity);
                }
            }
        }

        // The form receives the session collection even when no line matched.
        view.setList(displayers);

        return findForward(mapping, "Success");
    }
}
