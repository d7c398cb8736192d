/*
 * Recomputes the unit cost price with the supplier helper when the supplier price or pack quantity
 * changes, and returns it as targetFieldValue. The same value is set on the form. When a product
 * model is in the session, the form is also passed to the model's main supplier update.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierHelper;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class IFrameChangeUnitCostCtrl extends BaseCtrl
{

    /**
     * Recalculate the unit cost price from the supplier price and pack quantity
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {

        String scope = (mapping.getParameter() == null) ? "TEMP" : mapping.getParameter();
        ProductView view = (ProductView) form;
        ProductModel pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL", scope, request);

        String supplierPrice = request.getParameter("supplierPrice");
        String packQuantity = request.getParameter("packQuantity");
        if (request.getParameter("targetFieldID") != null)
        {
            request.setAttribute("targetFieldID", request.getParameter("targetFieldID"));
        }

        // An empty price returns with no value and no change to the model; the price must not be
        // null, and packQuantity must parse as a number whenever a price is present.
        if (supplierPrice.equals(""))
        {

        }
        else
        {
            BigDecimal unitCostPrice = SupplierHelper.calculateUnitCostPrice(new BigDecimal(supplierPrice), new BigDecimal(packQuantity));
            request.setAttribute("targetFieldValue", String.valueOf(unitCostPrice));
            view.setUnitCostPrice(String.valueOf(unitCostPrice));

            // A missing model is accepted here, and in that case only the form and the response
            // carry the new cost.
            if (pm != null)
            {
                pm.updateMainSupplier(view);

            }
        }

        return findForward(mapping, "Success");
    }
}
