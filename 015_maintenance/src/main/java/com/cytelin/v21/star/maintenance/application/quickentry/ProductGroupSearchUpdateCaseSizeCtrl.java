/*
 * Sets a new case size on the product lines held in the session under productDisplayers that match
 * the key parameter, then puts that same collection on the results form for the page.
 */
package com.cytelin.v21.star.maintenance.application.quickentry;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Updates the case size of a product in the search results.
 */
public class ProductGroupSearchUpdateCaseSizeCtrl extends BaseCtrl {
    /**
     * Process the request.
     */
    @SuppressWarnings({ "unchecked", "unused" })
    protected ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Throwable {
        SearchResultsView view = (SearchResultsView) form;

        Collection<ProductDisplayer> displayers = (Collection) SessionObject.retrieve(
                "productDisplayers", request);

        /* Get the product code from the request */
        String key = request.getParameter("key");
        String caseSize = request.getParameter("caseSize");

        // A blank or absent key leaves every line unchanged. Matching trims both sides and ignores
        // case, so a key of "ab1 " matches sku "AB1". Every matching line gets a new key built
        // from the caseSize parameter, not only the first one.
        if (key != null && key.trim().length() > 0) {
            Iterator<ProductDisplayer> iterator = displayers.iterator();
            ProductDisplayer productDisplayer = null;

            while (iterator.hasNext()) {
                productDisplayer = (ProductDisplayer) iterator.next();
                if (productDisplayer.getSku().trim().equalsIgnoreCase(
                        key.trim())) {
                    productDisplayer.setCaseSizeKey(new SimplePrimaryKey(caseSize));
                }
            }
        }

        // The form is given the session collection whether or not any line changed.
        view.setList(displayers);

        return findForward(mapping, "Success");
    }
}
