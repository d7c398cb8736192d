/*
 * Recalculates the margin of one row on the future prices detail screen after its retail price is
 * edited. The barcode and price arrive as request parameters, and the price is checked as a number
 * first. The action then finds the first row in the form's displayer list whose barcode or product
 * SKU equals the given barcode. It asks the price service for a margin from the new price, the
 * row's case cost, VAT rate and case size, and a pack quantity of 1. It stores the price and
 * margin on that row and returns the margin as the request attribute "targetFieldValue".
 */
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
 * a given margin based on this barcode's price.
 * 
 */
public final class FuturePricesDetailChangePriceAction extends BaseCtrl {
    /**
     * {@inheritDoc}
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
        HttpServletResponse response) throws Throwable {
        log.debug("About to update Retail Price on a row");
        MessageResources messageResources = getResources(request);
        String invalidPrice = messageResources.getMessage("futurePrices.error.invalidPrice");
        FuturePricesDetailView view = (FuturePricesDetailView) form;
        String pBarcode = request.getParameter("barcode");
        String pPrice = request.getParameter("price");
        if (log.isDebugEnabled()) {
            log.debug("Barcode: " + pBarcode);
            log.debug("Price  : " + pPrice);
        }
        BigDecimal price = null;
        // A non-numeric price throws NumberFormatException, which leaves every row untouched and
        // reports the error on both the view and the request; a missing parameter gives a null
        // price instead.
        try {
            price = NumberUtils.createBigDecimal(pPrice);
        } catch (NumberFormatException e) {
            // Parsing exception
            log.error("Validation Error: '" + pPrice + "' is not a valid number");
            view.setErrorMessage(invalidPrice);
            request.setAttribute("errorMessage", "Price is not a valid number");
            return findForward(mapping, "Success");
        }
        Iterator it = view.getDisplayers().iterator();
        FuturePricesDetailDisplayer displayer;
        String fullPackQty = "1";
        while (it.hasNext()) {
            displayer = (FuturePricesDetailDisplayer) it.next();
            // A null barcode compares as empty, so such a row can still match by SKU; for example,
            // "12345" matches a row with a null barcode and product SKU "12345".
            String displayerBarcode = (displayer.getBarcode() == null) ? "" : displayer.getBarcode();

            if (displayerBarcode.equals(pBarcode) || displayer.getProductSku().equals(pBarcode)) {
                BigDecimal caseCostPrice = displayer.getCaseCostPrice();
                double vatRate = displayer.getVatRate().doubleValue();

                String recalculatedMargin = "";
                if (fullPackQty != null && fullPackQty.trim().length() > 0) {
                    // A null margin from the service becomes an empty string on both the row and
                    // the response.
                    BigDecimal margin =
                        (PriceServiceHome.create()).calculateMargin(displayer.isCostPriceIncludesVAT(), BigDecimal.valueOf(vatRate), price, caseCostPrice, new BigDecimal(displayer
                            .getCaseSize()), new BigDecimal(fullPackQty.trim()));
                    recalculatedMargin = (margin == null) ? "" : margin.toString();
                }

                // The backing row is updated as well as the browser field, so a page rebuild such
                // as sorting shows the new values.
                displayer.setRetailPrice(price);
                displayer.setMargin(recalculatedMargin);
                request.setAttribute("targetFieldValue", recalculatedMargin);
                break;
            }
        }
        // The same forward is returned whether or not a row matched; with no match,
        // "targetFieldValue" is never set.
        return findForward(mapping, "Success");
    }
}
