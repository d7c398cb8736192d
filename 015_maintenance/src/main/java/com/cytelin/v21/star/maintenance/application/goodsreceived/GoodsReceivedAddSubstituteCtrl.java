/*
 * Replaces a delivery note line with a substitute product. It rejects a product and case-size
 * price pair that is already on the note. Otherwise it sets the substituted line's quantity to
 * zero, recalculates the header totals, and, when a substitute code is given, builds a line for
 * that product and appends it to the view's list. The new line is flagged as a substitute and has
 * zero quantity and zero costs. The duplicate error is shown through the same "Success" forward as
 * a normal result.
 */
package com.cytelin.v21.star.maintenance.application.goodsreceived;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.supplier.INewSupplier;
import com.cytelin.v21.star.domain.supplier.NewSupplierManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.AdviceNoteHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public class GoodsReceivedAddSubstituteCtrl extends BaseCtrl {
    /** {@inheritDoc} */
    protected ActionForward process(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request,
            final HttpServletResponse response) throws Throwable {

        GoodsReceivedView view = (GoodsReceivedView) form;

        ActionErrors errors = new ActionErrors();

        /* Check if it's duplicate item */

        if (AdviceNoteHelper.isDuplicateProduct(view.getList(), view.getSubstNewProductCode(), view.getSubstCaseSizePrice())) {
            // The duplicate message is saved as a Struts error and also set as plain text on the
            // view, so the page can show either one; the note's lines stay unchanged in this case.
            error(errors, "duplicateKey", "errors.duplicateProduct");
            saveErrors(request, errors);
            MessageResources messageResources = getResources(request);
            view.setErrorMessage(messageResources.getMessage("errors.duplicateProduct"));

            return findForward(mapping, "Success");
        }

        Collection displayers = view.getList();

        // The substituted line is set to zero before the header totals are recalculated, so the
        // totals no longer count its quantity.
        AdviceNoteHelper.updateDisplayerQuantity(view.getSubstLineNo(), "0", displayers); //reset the quantities for the substituted line to 0
        AdviceNoteHelper.updateAdviceNoteHeaderFields(displayers, view);

        // The quantity is turned into text because createDisplayer takes it as a string.
        String quantity = String.valueOf(view.getSubstNewQuantity());
        String substCode = view.getSubstNewProductCode();

        // With no substitute code, the original line stays at zero and the totals stay updated,
        // but no new line is added.
        if ((substCode != null) && !substCode.equalsIgnoreCase("")) {
            IOrganisationalUnitBE storeOu = view.getStoreBE();

            OrganisationalUnitDTO companyOu = view.getCompanyOu();
            INewSupplier supplier = NewSupplierManagerHome.create().findBySupplierCode(view.getSupplierCode());
            DeprecatedProductDTO productDTO = ProductServiceHome.create().findByProductSku(substCode);

            view.setSubstNewDescription(productDTO.getProductDesc());

            // Whether the note's supplier is the product's main supplier for this store and
            // company is kept on the view as a flag.
            if (ProductServiceHome.create().isMainSupplier(supplier.getSupplierDTO(), storeOu.getPrimaryKey(),
                    companyOu.getPrimaryKey(), productDTO)) {
                view.setMainSupplierForProduct(true);
            } else {
                view.setMainSupplierForProduct(false);
            }

            MessageResources messageResources = getResources(request);
            IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);
            // A second lookup by the product's SKU, against the store from the request, gives the
            // product object that createDisplayer needs.
            IProduct product = ProductServiceHome.create().findByProductCode(productDTO.getProductSku(), store);

            AdviceNoteLineDisplayer newDisplayer = AdviceNoteHelper.createDisplayer(view, messageResources, product, view.getSubstCaseSizePrice(), quantity,
                    supplier);

            newDisplayer.setSubstituteItem(true);
            newDisplayer.setQuantity("0");
            newDisplayer.setWholesaleCost("0.00");
            newDisplayer.setOrderLineGrossCost("0.00");
            newDisplayer.setLineNumber(displayers.size() + 1); // append after the existing lines
            displayers.add(newDisplayer);
            view.setList(displayers);
            // The line count is kept equal to the list size after the append.
            view.setLineCount(displayers.size());
        }

        return findForward(mapping, "Success");
    }        // end method process
}
