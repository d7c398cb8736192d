package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.quickentry.EntryLine;
import com.cytelin.v21.star.maintenance.application.quickentry.QuickEntryCtrl;
import com.cytelin.v21.star.maintenance.application.quickentry.QuickEntryOrderView;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Used by the Order Quick Entry Screen to retrieve the entered information
 * and create the Product displayers inorder to create an order.
 */
public class OrderQuickEntryAddCtrl extends QuickEntryCtrl {

    /**
     * Validates the screen information prior to adding the order. 
     */
    @SuppressWarnings("unchecked")
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
        // This one collection gathers errors from getvalidEntrylines and from the per-line checks
        // below.
        ActionErrors errors = new ActionErrors();

        // get the view
        QuickEntryOrderView quickEntryView = (QuickEntryOrderView) form;

        // get the current store from the logon
        IOrganisationalUnitBE storeOu = StrutsActionHelper.getStore(request);

        // get the purchase order from the session
        IPurchaseOrder purchaseOrder = (IPurchaseOrder) SessionObject.retrieve(
            "order", request);

        // set the stuff we'll need on the view
        quickEntryView.setStoreOu(storeOu);
        quickEntryView.setPurchaseOrder(purchaseOrder);

        // get the valid entry lines entered by product code
        boolean matchSupplierCode = true;
        // The lines are keyed by string, so each key appears once per submission.
        Hashtable<String,EntryLine> entryLines = (Hashtable<String,EntryLine>) getvalidEntrylines(
            quickEntryView, "productCode", matchSupplierCode, storeOu, errors,
            false);

        // Hashtable values come back in no fixed order, so displayers are not built in screen line
        // order.
        Collection<EntryLine> entryLinesList = entryLines.values();

        // get the order displayer list from the session
        Collection displayers = (Collection) SessionObject.retrieve(
            "purchaseOrderDisplayers", request);

        // set to true, if any of the entry lines fail, set to false
        boolean allRecordsPassed = true;

        // no entry lines counts as a validation failure
        if (entryLinesList.size() == 0) {
            // Submitting with no entry lines counts as a failure.
            allRecordsPassed = false;
        }
        // Errors already raised by getvalidEntrylines fail the whole submission.
        if (errors.size() > 0) {
            allRecordsPassed = false;
        }

        // productDisplayers hold the displayers we have created for the products listed in the quick
        // entry view fields
        Collection productDisplayers = new ArrayList();

        // loop through the entry lines
        for (EntryLine entryLine : entryLinesList) {
                       
            // Set line quantity to one if quantity field not shown on view
            if (!quickEntryView.isShowQuantity())
            {
              // When the quantity field is hidden, the quantity is forced to "1" before the
              // blank-value check, so hidden quantities never fail it.
              entryLine.setValue("1");
            }
            
            ProductDisplayer productDisplayer = null;
            
            // try to find the product for the passed in product code
            if (entryLine.getKey() == null || entryLine.getKey().trim().equals("")) {
                // The error property combines "key" with the line number so the message is
                // attached to that line's field.
                error(errors, "key" + entryLine.getLineNumber(),
                    "errors.entry");
                allRecordsPassed = false;
            } else if (entryLine.getValue() == null
                    || entryLine.getValue().trim().equals("")) {
                error(errors, "value" + entryLine.getLineNumber(),
                    "errors.entry");
                allRecordsPassed = false;
            } else {

                // Once a product is found, the session "order" must hold an order with a supplier,
                // because its supplier DTO is read next.
                DeprecatedProductDTO productDTO = ProductServiceHome.create().findByProductSku(entryLine.getKey());

                if (productDTO == null) {
                    error(errors, "key" + entryLine.getLineNumber(),
                        "errors.entry");
                    allRecordsPassed = false;
                } else {

                    // check if the product is available at the supplier and the specified store                    
                    if (!OrderHelper.allowProduct(purchaseOrder.getSupplier().getSupplierDTO(), storeOu, productDTO)) {                       
                        error(errors, "key" + entryLine.getLineNumber(),
                            "errors.entry");
                        allRecordsPassed = false;
                    } else {

                        // Duplicates are checked only against displayers already in the session,
                        // not against those created in this pass.
                        if (OrderHelper.duplicateProduct(displayers,
                                productDTO.getProductSku())) {
                            error(errors, "duplicateKey"
                                    + entryLine.getLineNumber(), "errors.entry");
                            allRecordsPassed = false;
                        } else {
                            // create product displayer
                            productDisplayer = OrderHelper.createProductDisplayer(
                                productDTO, storeOu);
                            
                            // New displayers start selected, carrying the entered quantity and
                            // supplier product code.
                            productDisplayer.setSelected(true);
                            productDisplayer.setQuantity(entryLine.getValue());
                            productDisplayer.setSupplierProductCode(entryLine.getSupplierProductCode());
                                                        
                            productDisplayers.add(productDisplayer);
                        }
                    }
                }
            }

        }

        // This is all or nothing: the new displayers are stored only when every line passed.
        // Otherwise none are kept.
        if (allRecordsPassed) {
            quickEntryView.setValidationPassed(true);
            SessionObject.store("productDisplayers",
                "ORDERING_SCOPE", productDisplayers, request);
            SessionObject.store("addAll", "TEMP", new String("true"), request);
            // Only entry by order code sets the add screen search constant.
            if (quickEntryView.getEntryBy().equals("order_code")) {
                SessionObject.store("addScreenSearchConst", "TEMP", "5", request);
            }
            // Fields are reset only on success, so failed entries stay on screen to be corrected.
            quickEntryView.resetFields();
        } else {
            quickEntryView.setValidationPassed(false);
            // A form-level error is added on any failure, so errors is never empty when validation
            // fails and the input page is returned.
            error(errors, "quickEntryForm", "errors.entry");
        }

        if (!errors.isEmpty()) {
            saveErrors(request, errors);

            // This returns to the entry screen with the saved errors.
            return mapping.getInputForward();
        } else {
            return findForward(mapping, "Success");
        }

    }

}
