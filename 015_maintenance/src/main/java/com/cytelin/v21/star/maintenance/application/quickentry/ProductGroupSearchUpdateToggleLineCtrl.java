/*
 * Flips the selection of one product line in the form's list, chosen by the sku parameter, and
 * then stores that list in the session under productDisplayers for the other result controllers to
 * read.
 */
package com.cytelin.v21.star.maintenance.application.quickentry;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Toggles the selection of a single product in the search results.
 */
public class ProductGroupSearchUpdateToggleLineCtrl extends BaseCtrl {
    /**
     * Process the request.
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Throwable {
        SearchResultsView view = (SearchResultsView) form;

        String sku = request.getParameter("sku");

        if (sku != null && sku.trim().length() > 0) {
            Iterator iterator = view.getList().iterator();
            ProductDisplayer productDisplayer = null;

            while (iterator.hasNext()) {
                productDisplayer = (ProductDisplayer) iterator.next();
                // Unlike the quantity and case size controllers, this match is case-sensitive
                // after trimming. The break stops at the first match, so when skus repeat only the
                // first such line is toggled.
                if (productDisplayer.getSku().trim().equals(sku.trim())) {
                    productDisplayer.setSelected(!productDisplayer
                            .isSelected());
                    break;
                }
            }
        }

        // The list is stored even when the sku was blank or matched nothing.
        SessionObject.store("productDisplayers", "TEMP", view
                .getList(), request);

        return findForward(mapping, "Success");
    }
}
