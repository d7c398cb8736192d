/*
 * Persists the current row order of the item-selection products table by passing the form's
 * products list to the product item selection service's saveItemSelectionPositions. It then drops
 * the saved displaytag page, so a later PopItemSelectionStructureCtrl call finds none in session.
 * Finally it sets the scoped DISPLAY_FIND_PAGE flag, with the scope taken from the mapping
 * parameter or "TEMP" as in the other controllers, and forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.productItemSelectionSearch;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.productItem.ProductItemSelectionServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ItemSelectionSavePositionsCtrl extends BaseCtrl
{
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
        log.info("Saving Item Selection Positions");

        String scope = null;
        ItemSelectionStructureView view = null;

        view = (ItemSelectionStructureView) form;

        // The positions sent are the values ItemSelectionPositioningCtrl swapped into the form's
        // rows.
        ProductItemSelectionServiceHome.create().saveItemSelectionPositions(view.getProductsList());
        SessionObject.store("DISPLAYTAG_LOCATION", null, request);
        SessionObject.remove("DISPLAYTAG_LOCATION", request);

        scope = (mapping.getParameter() == null ? "TEMP" : mapping.getParameter());
        SessionObject.store("DISPLAY_FIND_PAGE", scope, "true", request);

        return findForward(mapping, "Success");
    }
}
