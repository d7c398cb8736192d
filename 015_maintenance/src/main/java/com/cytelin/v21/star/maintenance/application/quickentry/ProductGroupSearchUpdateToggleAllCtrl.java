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

        while (iterator.hasNext()) {
            productDisplayer = (ProductDisplayer) iterator.next();
            // Each line is flipped on its own, so this inverts the current selection rather than
            // selecting every line.
            productDisplayer.setSelected(!productDisplayer.isSelected());
        }

        // The allSelected flag is inverted independently and is not recomputed from the lines.
        view.setAllSelected(!view.isAllSelected());

        // Writing the list back keeps the session copy, which the update controllers read, in step
        // with the form.
        SessionObject.store("productDisplayers", "TEMP", view
                .getList(), request);

        return findForward(mapping, "Success");
    }
}
