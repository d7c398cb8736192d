/*
 * Handles the quantity pop-up on the stock count form. It reads the product code, position,
 * quantity and line key from the request and checks that the quantity parses as a number. When a
 * product code is present, it asks StockCountHelper for an updated displayer collection, which
 * replaces the one in the session and is set on the view. The state shared with the other stock
 * count controllers lives under "stockCountForm" and "stockCountDisplayers" in the "TEMP" scope.
 * Both the success path and the parse-failure path forward to "Success".
 */
package com.cytelin.v21.star.maintenance.application.stockcount;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.StockCountHelper;
import com.cytelin.v21.star.persistence.stockcount.StockCountFormDTO;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * <p>
 * Title: StockCountPopQuantityCtrl.java
 * </p>
 * <p>
 * Description: A Stock Count Pop Quantity Ctrl
 * </p>
 * <p>
 * This class is responsible for updating the counted quantity of a line
 * from the pop up on the stock count form.
 */
public class StockCountPopQuantityCtrl
        extends BaseCtrl {

    /*
     * (non-Javadoc) @see
     * com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping,
     * org.apache.struts.action.ActionForm,
     * javax.servlet.http.HttpServletRequest,
     * javax.servlet.http.HttpServletResponse)
     */
    @Override
    protected ActionForward process(final ActionMapping pMapping,
            final ActionForm pForm,
            final HttpServletRequest pRequest,
            final HttpServletResponse pResponse)
            throws Throwable {

        final StockCountFormView view = (StockCountFormView) pForm;
        // The form must be in the session whenever a product code is sent, because its lines are
        // read without a null check.
        final StockCountFormDTO formDTO = (StockCountFormDTO) SessionObject.retrieve("stockCountForm", "TEMP", pRequest);
        final Collection displayers = (Collection) SessionObject.retrieve("stockCountDisplayers", "TEMP", pRequest);
        final MessageResources messageResources = getResources(pRequest);
        // Localized error
        final String invalidQuantity = messageResources.getMessage("errors.quantity");

        StockCountLineDisplayer lineDisplayer = null;

        log.debug("About to update Quantity on Stock Form");
        final String productSku = pRequest.getParameter("productSku");
        final String productLocation = pRequest.getParameter("pl");
        String quantity = pRequest.getParameter("quantity");
        pRequest.getParameter("caseSize");
        final String displayerID = pRequest.getParameter("displayerID");
        // Clears any message left from an earlier request, so the view shows an error only for
        // this submission.
        view.setErrorMessage("");

        // A missing or blank quantity is treated as zero. For example, "  " becomes "0", so
        // clearing the field records a count of zero rather than an error.
        if (quantity == null || quantity.trim().length() == 0) {
            quantity = "0";
        }

        try {
            // The parsed value is discarded; this call only validates. The quantity is passed on
            // as the original string.
            NumberUtils.createBigDecimal(quantity);
        }
        catch (final NumberFormatException e) {
            log.debug("Validation Error: '" + quantity + "' is not a number");
            // The view gets the localized message and the request gets fixed English text.
            // Returning here leaves the session displayers untouched.
            view.setErrorMessage(invalidQuantity);
            pRequest.setAttribute("errorMessage", "Quantity is not a valid number");
            return findForward(pMapping, "Success");
       
        }

        // Without a product code, nothing changes and the view keeps its current displayers.
        if (productSku != null && productSku.trim().length() > 0) {
            view.setErrorMessage("");
            final Collection newDisplayers = StockCountHelper.updateStockCountLineDisplayerQuantity(displayerID,
                    productLocation,
                    productSku,
                    quantity,
                    displayers,
                    formDTO.getLines());

            // The old collection is removed before the new one is stored under the same key.
            SessionObject.remove("stockCountDisplayers", "TEMP", pRequest);
            SessionObject.store("stockCountDisplayers", "TEMP", newDisplayers, pRequest);

            // The form is stored again after the helper call, which was given its lines.
            SessionObject.store("stockCountForm", "TEMP", formDTO, pRequest);

            view.setDisplayers(newDisplayers);
        }

        return findForward(pMapping, "Success");
    }
}// end class StockCountPopQuantityCtrl
