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
 * Toggles the selection of every product in the search results.
 */
public class ProductGroupSearchUpdateToggleAllCtrl extends BaseCtrl {
    /**
     * Process the request.
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Throwable {
        SearchResultsView view = (SearchResultsView) form;

        Iterator iterator = view.getList().iterator();
        ProductDisplayer productDisplayer = null;

        boolean allSelected = !view.isAllSelected();

        while (iterator.hasNext()) {
            productDisplayer = (ProductDisplayer) iterator.next();
            // Each line is set to the new all-selected state.
            productDisplayer.setSelected(allSelected);
        }

        // The allSelected flag is inverted and every line follows it.
        view.setAllSelected(allSelected);

        // Writing the list back keeps the session copy, which the update controllers read, in step
        // with the form.
        SessionObject.store("productDisplayers", "TEMP", view
                .getList(), request);

        return findForward(mapping, "Success");
    }
}
