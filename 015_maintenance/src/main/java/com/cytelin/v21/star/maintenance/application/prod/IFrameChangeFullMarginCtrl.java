/*
 * Recalculates the full-pack margin and the unit price for the product screen from request
 * parameters and from the ProductModel and ProductView held in the session. The margin comes from
 * PriceServiceHome using the model's main supplier cost price, case size, pack quantity and tax
 * rate. It is returned as targetFieldValue, with a CSS class showing whether it lies inside the
 * view's margin range. ProductHelper then computes the unit price from the pack and size fields,
 * returned as targetFieldValue1. Both session objects must exist in the scope, which is "TEMP"
 * when the mapping has no parameter.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.ProductHelper;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * IFrame ctrl that recalculates the full pack margin and unit price of the product.
 */
public class IFrameChangeFullMarginCtrl extends BaseCtrl {
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
        // The mapping parameter, when set, names the session scope that holds the model and view.
        String scope = (mapping.getParameter() == null) ? "TEMP" : mapping.getParameter();

        ProductModel pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL", scope, request);

        ProductView view = (ProductView) SessionObject.retrieve("productView", scope, request);
        // The optional second target field ID is echoed back as an attribute only when it was
        // sent.
        if (request.getParameter("targetFieldID1") != null) {
            request.setAttribute("targetFieldID1", request.getParameter("targetFieldID1"));
        }
        log.debug("About to update Full Pack Margin for Product");

        String fullRetailPrice = request.getParameter("fullRetailPrice");
        String fullPackQuantity = request.getParameter("fullPackQuantity");
        String fullUnom = request.getParameter("fullUnom");
        String unitUnom = request.getParameter("unitUnom");
        String fullSize = request.getParameter("fullSize");
        String unitQuantity = request.getParameter("unitQuantity");
        String drainedWeight = request.getParameter("drainedWeight");
        String drainedWeightUnom = request.getParameter("drainedWeightUnom");
        try {
            // createBigDecimal returns null for a null price, so a missing price passes. An empty
            // or non-numeric price clears the margin and returns before the unit price is worked
            // out.
            NumberUtils.createBigDecimal(fullRetailPrice);
        } catch (NumberFormatException e) {
            request.setAttribute("targetFieldValue", "");
            return findForward(mapping, "Success");
        }
        String margin = "";
        // Without a cost price on the model, or without a non-blank retail price, the margin stays
        // empty.
        if (pm.getMainSupplierCostPrice() != null && pm.getMainSupplierCostPrice().trim().length() > 0) {
            if (fullRetailPrice != null && fullRetailPrice.trim().length() > 0) {

                // The tax rate defaults to "0" when the model has no tax group.
                String taxRate = "0";
                if (pm.getTaxGroup() != null) {
                    taxRate = pm.getTaxGroup().getDisplayTaxRate();
                }

                // The retail price is trimmed before conversion, so " 2.50 " is accepted.
                BigDecimal mgn = PriceServiceHome.create().calculateMargin(
                        pm.costPriceIncludesTax(),
                        new BigDecimal(taxRate),
                        new BigDecimal(fullRetailPrice.trim()),
                        new BigDecimal(pm.getMainSupplierCostPrice()),
                        new BigDecimal(pm.getMainSupplierCaseSizeNumber()),
                        new BigDecimal(pm.getMeasurePackQty())
                );

                // A null result from the service is returned as an empty margin.
                margin = (mgn == null ? "" : mgn.toString());
            }
        }

        // For example, with a range of 20 to 40, a margin of 45 gets "redBoldText" and a margin of
        // 30 gets an empty class. If any of the three values fails to parse, all are set to 0, so
        // the margin counts as inside the range.
        if (!GenericValidator.isBlankOrNull(margin)) {
            BigDecimal marginFromNum = null;
            BigDecimal marginToNum = null;
            BigDecimal fullMarginNum = null;

            try {
                marginFromNum = new BigDecimal(view.getMarginRangeFrom());
                marginToNum = new BigDecimal(view.getMarginRangeTo());
                fullMarginNum = new BigDecimal(margin);
            } catch (Exception e) {
                marginFromNum = new BigDecimal(0);
                marginToNum = new BigDecimal(0);
                fullMarginNum = new BigDecimal(0);
            }
            if (fullMarginNum.compareTo(marginFromNum) < 0 || fullMarginNum.compareTo(marginToNum) > 0) {
                request.setAttribute("targetCssClassValue", "redBoldText");
            } else {
                request.setAttribute("targetCssClassValue", "");
            }
        } else {
            // With no margin, the class is set to "x" rather than left empty.
            request.setAttribute("targetCssClassValue", "x");
        }
        // The margin is returned even when it is empty.
        request.setAttribute("targetFieldValue", margin.trim());

        try {
            // Null values pass because createBigDecimal returns null for them. A blank or
            // non-numeric field clears the unit price and returns, leaving the margin already set.
            NumberUtils.createBigDecimal(fullPackQuantity);
            NumberUtils.createBigDecimal(fullUnom);
            NumberUtils.createBigDecimal(unitUnom);
            NumberUtils.createBigDecimal(fullSize);
            NumberUtils.createBigDecimal(unitQuantity);
        } catch (NumberFormatException e) {
            request.setAttribute("targetFieldValue1", "");
            return findForward(mapping, "Success");
        }

        // Blank drained weight values are passed on as null rather than as empty strings.
        if (drainedWeight != null && drainedWeight.trim().length() == 0) {
            drainedWeight = null;
        }
        if (drainedWeightUnom != null && drainedWeightUnom.trim().length() == 0) {
            drainedWeightUnom = null;
        }

        String unitPrice = ProductHelper.calculateUnitPrice(fullPackQuantity, fullUnom, unitUnom, fullSize, fullRetailPrice, unitQuantity, drainedWeight, drainedWeightUnom);
        // A null unit price leaves targetFieldValue1 unset instead of clearing it.
        if (unitPrice != null) {
            request.setAttribute("targetFieldValue1", unitPrice);
        }

        return findForward(mapping, "Success");
    }
}
