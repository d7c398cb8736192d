/*
 * Flips the selection of every product group in the form's list whose code matches the
 * productGroup parameter, then stores that list in the session under PRODUCT_GROUPS, the same key
 * the group search controller writes.
 */
package com.cytelin.v21.star.maintenance.application.quickentry;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The controller that handles the selection of a product group.
 */
public class ProductGroupSelectCtrl extends BaseCtrl {
    /**
     * Process the request.
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Throwable {
        ProductGroupFindView view = (ProductGroupFindView) form;

        String productGroup = request.getParameter("productGroup");

        Iterator pgs = view.getList().iterator();

        while (pgs.hasNext()) {
            EntryBarProductGroupDisplayer entryBarProductGroupDisplayer = (EntryBarProductGroupDisplayer) pgs
                    .next();
            // Codes are trimmed and compared ignoring case, with no break, so every group with a
            // matching code flips. Selecting the same group twice returns it to its earlier state.
            if (entryBarProductGroupDisplayer.getProductGroupDTO().getCode()
                    .trim().equalsIgnoreCase(productGroup.trim())) {
                entryBarProductGroupDisplayer
                        .setSelected(!entryBarProductGroupDisplayer
                                .isSelected());
            }
        }

        SessionObject.store("PRODUCT_GROUPS", "TEMP",
                view.getList(), request);

        return findForward(mapping, "Success");
    }
}
