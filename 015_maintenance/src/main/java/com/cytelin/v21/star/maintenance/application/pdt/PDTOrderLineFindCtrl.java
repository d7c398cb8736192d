/*
 * Looks up one product for the PDT screen and reports whether the chosen purchase order already
 * has a line for it. It first runs ExportProductPriceDataCtrl against the same view, which fills
 * in the product data. If a product id is present afterwards, it loads the order named by the
 * view's header key and the product for the current store. It then copies the matching line's key,
 * quantity and unit description into the view, or clears those fields when the order has no such
 * line. Both outcomes forward to "Success".
 */
package com.cytelin.v21.star.maintenance.application.pdt;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrderLine;
import com.cytelin.v21.star.domain.purchaseorder.PurchaseOrderManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.common.UnitContainer;
import com.cytelin.v21.star.maintenance.application.export.ExportProductPriceDataCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action ctrl is used to display product data within the PDT user interface.
 */
public class PDTOrderLineFindCtrl extends BaseCtrl
{
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                 HttpServletResponse response)
        throws Throwable
    {
        PDTOrderLineFindView view = (PDTOrderLineFindView) form;
        // The store scopes the product lookup further down.
        IOrganisationalUnitBE storeBE = StrutsActionHelper.getStore(request);

        ExportProductPriceDataCtrl productCtrl = new ExportProductPriceDataCtrl();
        // The product id check that follows reads whatever this call left in the shared view, so
        // this call has to run first.
        productCtrl.process(mapping, view, request, response);

        // if the product was found
        if (view.getProductId() != null)
        {
            log.info("------- Fetched product details order ordering");

            log.info("------- Attempting to search for existing order line - headerkey=" + view.getOrderHeaderPrimaryKey() +
                    " productkey=" + view.getProductId());
            // The header key arrives as a string from the form and is wrapped in a
            // SimplePrimaryKey for the lookup.
            IPurchaseOrder order = PurchaseOrderManagerHome.create().fetchByPrimaryKey(new SimplePrimaryKey(view.getOrderHeaderPrimaryKey()));
            log.info("found existing order: " + order);
            IProduct prod = ProductServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(view.getProductId()), storeBE);
            log.info("loaded product: " + prod);
            // A null result is what marks the product as not yet ordered on this order.
            IPurchaseOrderLine line = order.fetchPurchaseOrderLine(prod);

            if (line != null)
            {
                log.info("------- found existing order line for product: " + line);
                // The key and the quantity are stored as text for display in the form.
                view.setOrderLinePrimaryKey( line.getPrimaryKey().toString());
                view.setOrderLineQty(line.getOrderQuantity().toString());

                //describe the units the line was ordered in
                UnitContainer selectedUnits = new UnitContainer(line.getUnitOfMeasure(), line.getContentsQuantity(), line.getContentsUnitOfMeasure());
                // The unit text combines the line's unit of measure, its contents quantity and its
                // contents unit into one description.
                view.setOrderLineUnits(selectedUnits.getExtendedDescription());

            }
            else
            {
                log.info("------- no order line found for product");
                // These fields are cleared so that values from an earlier lookup on the same view
                // do not carry over to a product that has no line.
                view.setOrderLinePrimaryKey( null );
                view.setOrderLineQty(null);
                view.setOrderLineUnits(null);
            }
        } else {

            log.info("unknown item");
        }

        log.info("------- finished  ");

        return findForward(mapping, "Success");
    }

}
