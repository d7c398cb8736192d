package com.cytelin.v21.star.maintenance.application.futureprices;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;

import java.math.BigDecimal;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * This class is a request-scoped action which takes a barcode and recalculates
 * a given price based on this barcode's margin.
 * 
 */
public final class FuturePricesDetailChangeMarginAction extends BaseCtrl {
    /**
     * {@inheritDoc}
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
        log.debug("About to update Margin on a row");
        FuturePricesDetailView view = (FuturePricesDetailView) form;
        MessageResources messageResources = getResources(request);
        String invalidMargin = messageResources.getMessage("futurePrices.error.invalidMargin");
        String barcode = request.getParameter("barcode");
        // A missing barcode or the literal text "null" becomes "". This matches rows normalised
        // the same way in the loop below.
        if (barcode == null || barcode.trim().equalsIgnoreCase("null")) {
            barcode = "";
        }
        String margin = request.getParameter("margin");
        String productSku = request.getParameter("productSku");
        if (log.isDebugEnabled()) {
            log.debug("Barcode: " + barcode);
            log.debug("Margin : " + margin);
        }
        
        try {
            // This parse only validates the input, and its result is discarded. The margin is
            // parsed again, trimmed, when the price is calculated.
            NumberUtils.createBigDecimal(margin);
        } catch (NumberFormatException e) {
            // Parsing exception
            log.error("Validation Error: '" + margin + "' is not a number");
            view.setErrorMessage(invalidMargin);
            request.setAttribute("errorMessage", "Margin is not a valid number");
            // On a parse failure the Success forward is still used. The message travels on the
            // view and in the errorMessage request attribute.
            return findForward(mapping, "Success");
        }
        Iterator it = view.getDisplayers().iterator();
        // The full pack quantity is fixed at 1, so the checks on it below always pass.
        String fullPackQty = "1";
        FuturePricesDetailDisplayer displayer;
        while (it.hasNext()) {
            displayer = (FuturePricesDetailDisplayer) it.next();
            // The stored row is modified, not just the comparison, so its barcode is "" from now
            // on.
            if (displayer.getBarcode() == null || displayer.getBarcode().trim().equalsIgnoreCase("null")) {
                displayer.setBarcode("");
            }
            // Both barcode and SKU must match. Only the first matching row is updated.
            if (displayer.getBarcode().equals(barcode) && displayer.getProductSku().equals(productSku)) {
                BigDecimal caseCostPrice = displayer.getCaseCostPrice();
                double vatRate = displayer.getVatRate().doubleValue();
                String recalculatedPrice = "";
                if (margin != null && margin.trim().length() > 0 && fullPackQty != null && fullPackQty.trim().length() > 0) {
                    BigDecimal retailPrice =
                        (PriceServiceHome.create()).calculateRetailPrice(displayer.isCostPriceIncludesVAT(), false, new BigDecimal(margin.trim()), caseCostPrice, new BigDecimal(displayer
                            .getCaseSize()), BigDecimal.valueOf(vatRate), new BigDecimal(fullPackQty));
                    recalculatedPrice = (retailPrice == null) ? "" : retailPrice.toString();
                }

                // In order for the correct values to be passed back when the
                // page is rebuilt
                // (e.g. for events like page sorting) the backing bean for the
                // rows in the curent form
                // has to be updated as well as the individual text fields on
                // the browser.
                displayer.setRetailPrice(recalculatedPrice.length() == 0 ? null : new BigDecimal(recalculatedPrice));
                // The margin is stored exactly as sent, without trimming.
                displayer.setMargin(margin);

                // This page has one instance of Price, Margin, SKU & barcode per input row
                request.setAttribute("targetFieldValue", recalculatedPrice);
                break;
            }
        }
        return findForward(mapping, "Success");
    }
}
