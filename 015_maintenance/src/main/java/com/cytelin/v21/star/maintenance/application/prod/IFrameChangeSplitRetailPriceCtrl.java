/*
 * Recomputes the split-pack retail price when the split margin field changes, and returns it in
 * the request attribute targetFieldValue. The product model comes from the session. The main
 * supplier cost price is divided by the posted full pack quantity to get a unit cost, and the
 * price service is asked for the retail price that goes with the posted margin. When an input is
 * missing or the margin does not parse, an empty string is returned instead.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class IFrameChangeSplitRetailPriceCtrl extends BaseCtrl
{

    /**
     * Every path forwards to Success; the computed price or an empty string is the only output.
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {

        String scope = (mapping.getParameter() == null) ? "TEMP" : mapping.getParameter();
        ProductModel pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL", scope, request);

        log.debug("About to update Split Pack Retail Price for Product");
        String splitMargin = request.getParameter("splitMargin");
        String fullPackQuantity = request.getParameter("fullPackQuantity");

        try
        {
            // The parsed value is discarded; this only stops a margin the parser rejects before
            // any arithmetic, and it leaves the field empty.
            NumberUtils.createBigDecimal(splitMargin);
        }
        catch (NumberFormatException nfe)
        {
            request.setAttribute("targetFieldValue", "");
            return findForward(mapping, "Success");
        }

        String splitRetailPrice = "";

        // A blank or missing margin, cost price or quantity leaves splitRetailPrice empty; only
        // the else branch does arithmetic, and there the quantity must also be numeric and
        // non-zero.
        if (splitMargin == null || splitMargin.trim().length() <= 0 || pm.getMainSupplierCostPrice() == null || pm.getMainSupplierCostPrice().trim().length() <= 0 || fullPackQuantity == null || fullPackQuantity.trim().length() <= 0)
        {
        }
        else
        {
            BigDecimal costPrice = new BigDecimal(pm.getMainSupplierCostPrice().trim());
            BigDecimal qty = new BigDecimal(fullPackQuantity.trim());

            // The result keeps the cost price's scale: 9.60 over a pack of 4 gives 2.40, which is
            // passed to the service as the per-unit cost.
            BigDecimal unitCostPrice = costPrice.divide(qty, 4);

            // The margin and the quantity are re-parsed from their trimmed text, and the tax rate
            // comes from the product's tax group.
            BigDecimal retailPrice = PriceServiceHome.create().calculateRetailPrice(pm.costPriceIncludesTax(), false, new BigDecimal(splitMargin.trim()), unitCostPrice,
                    new BigDecimal(pm.getMainSupplierCaseSizeNumber()), pm.getTaxGroup().getTaxRate(), new BigDecimal(fullPackQuantity.trim()));

            splitRetailPrice = (retailPrice == null ? "" : retailPrice.toString());
        }

        request.setAttribute("targetFieldValue", splitRetailPrice.trim());

        return findForward(mapping, "Success");
    }
}
