/*
 * Handles a quantity edit on one line of the purchase order being built. It reads the productSku
 * and quantity parameters and turns any quantity that is not a positive integer into "0", which
 * sets an error message. A valid quantity is passed, with the sku, to OrderHelper along with the
 * line displayers held in the session, and the header totals are recomputed on the view. The new
 * totals and line costs go back as request attributes targetFieldValue1 to 5, next to the
 * targetFieldID values copied from the request. Every path forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;

import java.math.BigDecimal;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * Validates the quantity the user has entered when placing a purchase order.
 */
public class OrderQuantityUpdateCtrl extends BaseCtrl {

    /**
     * Checks to see that the quantity is a numeric number and is over zero.
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
        OrderView view = (OrderView) form;

        // The same session collection under "purchaseOrderDisplayers" is also read by the quick
        // entry screen, so lines added there are updated here.
        Collection displayers = (Collection) SessionObject.retrieve("purchaseOrderDisplayers", request);

        // need to get the message in case we need to return to the ctrl with the error message
        MessageResources messageResources = getResources(request);
        // Looked up before validation so the text is at hand for either error branch.
        String invalidOrderQuantity = messageResources.getMessage("errors.orderQuantity");

        PurchaseOrderLineDisplayer lineDisplayer = null;
        
        log.debug("About to update Quantity on Order");
        
        String productSku = request.getParameter("productSku");
        String quantity = request.getParameter("quantity");
        
        // Names the page field that shows an error; it is set on every call, valid or not.
        request.setAttribute("errorFieldID","quantityErr");
        
        // Each targetFieldID parameter that is present is echoed as a request attribute of the
        // same name; absent ones are simply not set.
        if (request.getParameter("targetFieldID1") != null) {
            request.setAttribute("targetFieldID1", request.getParameter("targetFieldID1"));
        }
        if (request.getParameter("targetFieldID2") != null) {
            request.setAttribute("targetFieldID2", request.getParameter("targetFieldID2"));
        }
        if (request.getParameter("targetFieldID3") != null) {
            request.setAttribute("targetFieldID3", request.getParameter("targetFieldID3"));
        }
        if (request.getParameter("targetFieldID4") != null) {
            request.setAttribute("targetFieldID4", request.getParameter("targetFieldID4"));
        }
        
        if (request.getParameter("targetFieldID5") != null) {
            request.setAttribute("targetFieldID5", request.getParameter("targetFieldID5"));
        }
        
        // need to preserve this if an error is found for the 'add' button to function 
        // correctly
        if (request.getParameter("targetFieldID6") != null) {
            request.setAttribute("targetFieldID6", request.getParameter("targetFieldID6"));
        }
        if (request.getParameter("targetFieldID7") != null) {
            request.setAttribute("targetFieldID7", request.getParameter("targetFieldID7"));
        }
        
        // Clears any earlier message so a valid entry does not keep showing an old error.
        view.setErrorMessage("");
        view.setAllowCopy(false);
        
        try {
            // Anything that is not a positive integer collapses to "0": null, blank and "-3" match
            // here, "0" matches the next check, and "abc", "2.5" or " 7" (Integer.parseInt rejects
            // spaces) throw and are caught, while "5" stays "5".
            if (quantity == null || quantity.trim().length() == 0 || Integer.parseInt(quantity) < 0) {
                quantity = "0";
            }
            
            if (Integer.parseInt(quantity) <= 0) {
                quantity = "0";
            }
        } catch (NumberFormatException e) {
            quantity = "0";
        }
        
        // "0" now stands for every rejected input, so the error is reported and the line's
        // quantity is passed to the helper as "" before forwarding.
        if ("0".equals(quantity)) {
            log.error("Validation Error: '" + quantity + "' must be greater than zero");

            view.setErrorMessage(invalidOrderQuantity);
            request.setAttribute("errorMessage", MessageUtils.message(request, "order.invalidQuantity"));
            request.setAttribute("targetFieldValue7", "");
            lineDisplayer = OrderHelper.updatePurchaseOrderLineDisplayerQuantity(productSku, "", displayers);
            
            return findForward(mapping, "Success");
        }

        // pull the targetFieldID out of request so the error message doesn't appear all the time
        request.removeAttribute("targetFieldID7");        
        
        try {
            // Parses the quantity as a BigDecimal; a NumberFormatException here takes the same
            // error path as above.
            new BigDecimal(quantity);
        } catch (NumberFormatException e) {
            log.error("Validation Error: '" + quantity + "' is not a number");
            
            view.setErrorMessage(invalidOrderQuantity);
            request.setAttribute("errorMessage", MessageUtils.message(request, "order.invalidQuantity"));
            request.setAttribute("targetFieldValue7", "");
            lineDisplayer = OrderHelper.updatePurchaseOrderLineDisplayerQuantity(productSku, "", displayers);
            
            return findForward(mapping, "Success");
        }           

            // A missing or blank sku skips the update, leaving lineDisplayer null so the result
            // attributes below are removed.
            if (productSku != null && productSku.trim().length() > 0) {
                view.setErrorMessage("");
                // The helper's return value is what decides, below, whether the totals are sent
                // back.
                lineDisplayer =  OrderHelper.updatePurchaseOrderLineDisplayerQuantity(productSku, quantity, displayers);
                view.setList(displayers);

                // set om the header fields to totals from the list
                OrderHelper.updateHeaderFields(displayers, view);
                view.setList(displayers);
                
            }
            
        // lineDisplayer is null when the sku was blank or the helper returned null; otherwise the
        // view's case quantity, net and gross totals and this line's costs are returned.
        if (lineDisplayer != null) {
            request.setAttribute("targetFieldValue1", String.valueOf((view.getCaseQuantity())));
            // Totals are rounded to two places with half-up rounding, so 12.345 becomes "12.35"
            // and 12.344 becomes "12.34".
            request.setAttribute("targetFieldValue2", view.getNet().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            request.setAttribute("targetFieldValue3", view.getGross().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            request.setAttribute("targetFieldValue4", lineDisplayer.getOrderLineNetCost());
            request.setAttribute("targetFieldValue5", lineDisplayer.getOrderLineGrossCost());
        } else {
            request.removeAttribute("targetFieldValue1");
            request.removeAttribute("targetFieldValue2");
            request.removeAttribute("targetFieldValue3");
            request.removeAttribute("targetFieldValue4");
            request.removeAttribute("targetFieldValue5");
        }
        
        return findForward(mapping, "Success");
    }
}
