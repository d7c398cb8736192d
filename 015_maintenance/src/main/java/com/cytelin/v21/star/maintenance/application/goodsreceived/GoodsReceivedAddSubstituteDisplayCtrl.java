/*
 * Prepares the popup used to choose a substitute for a note line. It refuses a line whose product
 * is already substituted or whose item is unknown, forwarding to "Error". It also refuses a
 * substitute code that is already on the note, returning to the input page. For a valid code it
 * loads the product and the units available for the note's supplier, store and company, and puts
 * them on the view as the units offered in the popup.
 */
package com.cytelin.v21.star.maintenance.application.goodsreceived;

import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.supplier.INewSupplier;
import com.cytelin.v21.star.domain.supplier.NewSupplierManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.AdviceNoteHelper;
import com.cytelin.v21.star.maintenance.application.helper.UnitsHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GoodsReceivedAddSubstituteDisplayCtrl extends BaseCtrl {
    /** {@inheritDoc} */
    protected ActionForward process(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request,
            final HttpServletResponse response) throws Throwable {

        ActionErrors errors = new ActionErrors();
        GoodsReceivedView view = (GoodsReceivedView) form;
        // The line number arrives as text; a non-numeric value makes parseInt throw before any
        // check runs.
        int lineNo = Integer.parseInt(view.getSubstLineNo());

        /*
         * Check if product to be substituted has already been substituted.
         */
        if (AdviceNoteHelper.isSubstituteProduct(view.getList(), view.getSubstProductCode(), lineNo)) {
            // Errors saved under "popupError" are meant for the popup, which is reached through
            // the "Error" forward.
            error(errors, "popupError", "errors.substituteProduct");
            saveErrors(request, errors);

            return findForward(mapping, "Error");
        }
        /*
         * Check if product to be substituted is unknown and as such not valid
         */
        if (AdviceNoteHelper.isUknownItem(view.getList(), lineNo)) {
            error(errors, "popupError", "errors.substituteUnknown");
            saveErrors(request, errors);

            return findForward(mapping, "Error");
        }

        // The list starts empty, so with no code entered the popup offers no units rather than
        // units left over from an earlier lookup.
        ArrayList list = new ArrayList();
        String substCode = view.getSubstNewProductCode();

        if ((substCode != null) && !substCode.equalsIgnoreCase("")) {
            if (AdviceNoteHelper.isDuplicateProduct(view.getList(), substCode)) {
                error(errors, "duplicateKey", "errors.duplicateProduct");
                saveErrors(request, errors);

                return mapping.getInputForward();
            }

            IProduct product = ProductServiceHome.create().findByProductCode(substCode, view.getStoreBE());
            INewSupplier supplier = NewSupplierManagerHome.create().findBySupplierCode(view.getSupplierCode());
            // The units are stored on the view as the current unit container and then copied into
            // the list that the popup shows.
            view.setCurrentUnitContainer(UnitsHelper.getAllAvailableUnits(product, supplier, view.getStoreOu().getPrimaryKey(), view.getCompanyOu().getPrimaryKey()));
            view.setSubstNewDescription(product.getDescription());
            list.addAll(view.getCurrentUnitContainer());
        }

        view.setSubstAvailableUnitContainers(list);

        return findForward(mapping, "Success");
    }

}
