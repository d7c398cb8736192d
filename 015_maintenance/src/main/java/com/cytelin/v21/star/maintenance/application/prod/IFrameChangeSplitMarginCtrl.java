/*
 * Recomputes the split-pack margin when the split retail price field changes, and returns it to
 * the page in the request attribute targetFieldValue. The product model comes from the session
 * under the scope named by the mapping parameter. The main supplier cost price is divided by the
 * posted full pack quantity to get a unit cost, and that unit cost goes to the price service's
 * margin calculation together with the split retail price. Input that cannot be used yields an
 * empty value instead of a margin.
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

public class IFrameChangeSplitMarginCtrl extends BaseCtrl
{

    /**
     * Both exits forward to Success, so the outcome reaches the page only through
     * targetFieldValue.
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {

        // With no mapping parameter the model is read from the TEMP scope; the other controls in
        // this package that share the model use the same key and scope rule.
        String scope = (mapping.getParameter() == null) ? "TEMP" : mapping.getParameter();

        ProductModel pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL", scope, request);

        log.debug("About to update Split Pack Margin for Product");
        String splitRetailPrice = request.getParameter("splitRetailPrice");
        String fullPackQuantity = request.getParameter("fullPackQuantity");

        try
        {
            // This is only a parse check and the parsed value is discarded; a value the parser
            // rejects returns at once with an empty target value and never reaches the margin
            // arithmetic.
            NumberUtils.createBigDecimal(splitRetailPrice);
            // This empty value is overwritten once the margin step below has run.
            request.setAttribute("targetFieldValue", "");
        }
        catch (NumberFormatException nfe)
        {
            request.setAttribute("targetFieldValue", "");
            return findForward(mapping, "Success");
        }

        String margin = "";

        // fullPackQuantity is only checked for null, so a blank or non-numeric quantity throws
        // from the BigDecimal constructor below.
        if (pm.getMainSupplierCostPrice() != null && pm.getMainSupplierCostPrice().trim().length() > 0 && splitRetailPrice != null
                && splitRetailPrice.trim().length() > 0 && fullPackQuantity != null)
        {
            BigDecimal costPrice = new BigDecimal(pm.getMainSupplierCostPrice().trim());
            BigDecimal qty = new BigDecimal(fullPackQuantity.trim());

            // The quotient keeps the cost price's scale, so a cost of 12.00 over a pack of 6 gives
            // 2.00; a quantity of zero throws ArithmeticException.
            BigDecimal unitCostPrice = costPrice.divide(qty, 4);

            BigDecimal mgn = PriceServiceHome.create().calculateMargin(pm.costPriceIncludesTax(), pm.getTaxGroup().getTaxRate(),
                    new BigDecimal(splitRetailPrice.trim()), unitCostPrice, new BigDecimal(pm.getMainSupplierCaseSizeNumber()),
                    new BigDecimal(fullPackQuantity.trim()));

            // A null margin from the service becomes an empty string, so the attribute is never
            // null.
            margin = (mgn == null ? "" : mgn.toString());
        }

        request.setAttribute("targetFieldValue", margin.trim());

        return findForward(mapping, "Success");
    }
}
