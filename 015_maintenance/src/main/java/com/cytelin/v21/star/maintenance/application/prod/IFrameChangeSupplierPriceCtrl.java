/*
 * Recalculates cost and margins after the supplier price or pack quantity changes. From the posted
 * price and quantity it derives a unit cost, then puts that cost into the form and, when one is
 * present, into the session product model. A tax rate is looked up from the posted VAT code. Two
 * margins then come from the price service: one for the posted full retail price and one for the
 * form's rrp. The unit cost goes back as targetFieldValue and the two margins as targetFieldValue1
 * and targetFieldValue2.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierHelper;
import com.cytelin.v21.star.maintenance.service.taxlegvariance.TaxLegVarianceServiceHome;
import com.cytelin.v21.star.persistence.taxlegvariance.TaxLegVarianceDTO;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class IFrameChangeSupplierPriceCtrl extends BaseCtrl
{

    /**
     * Update Supplier price
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {

        String scope = (mapping.getParameter() == null) ? "TEMP" : mapping.getParameter();

        ProductView view = (ProductView) form;

        ProductModel pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL", scope, request);

        String supplierPrice = request.getParameter("supplierPrice");
        String fullRetailPrice = request.getParameter("fullRetailPrice");
        String packQuantity = request.getParameter("packQuantity");
        String vatRate = request.getParameter("vat");
        String supplierCode = request.getParameter("supplierCode");
        // Up to three target field IDs are copied from parameters to attributes for the forwarded
        // page.
        if (request.getParameter("targetFieldID") != null)
        {
            request.setAttribute("targetFieldID", request.getParameter("targetFieldID"));
        }
        if (request.getParameter("targetFieldID1") != null)
        {
            request.setAttribute("targetFieldID1", request.getParameter("targetFieldID1"));
        }
        if (request.getParameter("targetFieldID2") != null)
        {
            request.setAttribute("targetFieldID2", request.getParameter("targetFieldID2"));
        }
        if (view.getSupplierCode() == null)
        {
            view.setSupplierCode("");
        }
        // The form's code is replaced by the posted code, which must be present because it is
        // compared with equals on the next line.
        view.setSupplierCode(supplierCode);
        // An empty code, price or quantity returns with no attributes set and no change to the
        // model; none of the three parameters may be null.
        if (view.getSupplierCode().equals("") || supplierPrice.equals("") || packQuantity.equals(""))
        {

        }
        else
        {
            // Price and quantity must parse as numbers; the helper turns them into the per-unit
            // cost that is sent back as targetFieldValue.
            BigDecimal unitCostPrice = SupplierHelper.calculateUnitCostPrice(new BigDecimal(supplierPrice), new BigDecimal(packQuantity));
            request.setAttribute("targetFieldValue", String.valueOf(unitCostPrice));
            view.setUnitCostPrice(String.valueOf(unitCostPrice));

            if (pm != null)
            {
                // The model receives the form only after the new unit cost has been set on it.
                pm.updateMainSupplier(view);
            }

            if (view.getUnitCostPrice() == null)
            {
                view.setUnitCostPrice("0");
            }

            String margin = "";
            String rrpMargin = "";

            String taxRate = "0";
            TaxLegVarianceDTO currentTaxLegVarianceDTO = null;
            // Look up the tax rate for the given VAT code
            {
                // The vat parameter is a code that is looked up to get a rate. Without a matching
                // entry the rate stays "0"; a found rate must parse as a number.
                currentTaxLegVarianceDTO = TaxLegVarianceServiceHome.create().findByCode(vatRate);
                if (currentTaxLegVarianceDTO != null) {
                    taxRate = currentTaxLegVarianceDTO.getTaxRate().trim();
                }
            }
            // From here on the posted pack quantity is replaced by 1, so both margin calls get 1
            // as their last argument, while the unit cost above used the posted quantity.
            packQuantity = "1";
            // The full margin needs a model with a non-blank main supplier cost price and a
            // non-empty full retail price, otherwise it stays empty; the retail price must also
            // parse as a number.
            if (pm != null && pm.getMainSupplierCostPrice() != null && pm.getMainSupplierCostPrice().trim().length() > 0 && fullRetailPrice != null
                    && fullRetailPrice.length() > 0)
            {
                BigDecimal mgn = PriceServiceHome.create().calculateMargin(pm.costPriceIncludesTax(), new BigDecimal(taxRate), new BigDecimal(fullRetailPrice),
                        new BigDecimal(pm.getMainSupplierCostPrice() == null ? "0" : pm.getMainSupplierCostPrice()),
                        new BigDecimal(pm.getMainSupplierCaseSizeNumber()), new BigDecimal(packQuantity));
                margin = (mgn == null ? "" : mgn.toString());
            }
            // The rrp margin depends on the form's unit cost and rrp, but the cost passed to the
            // service is still the model's main supplier cost price, with "0" used when that price
            // is null.
            if (pm != null && view.getUnitCostPrice() != null && view.getUnitCostPrice().trim().length() > 0 && view.getRrp() != null && view.getRrp().length() > 0)
            {
                BigDecimal mgn = PriceServiceHome.create().calculateMargin(pm.costPriceIncludesTax(), new BigDecimal(taxRate), new BigDecimal(view.getRrp().trim()),
                        new BigDecimal(pm.getMainSupplierCostPrice() == null ? "0" : pm.getMainSupplierCostPrice()),
                        new BigDecimal(pm.getMainSupplierCaseSizeNumber()), new BigDecimal(packQuantity));
                rrpMargin = (mgn == null ? "" : mgn.toString());
            }

            // Both margins are written to the page and to the form even when they are empty.
            request.setAttribute("targetFieldValue1", margin);
            view.setFullMargin(margin);
            view.setRrpMargin(rrpMargin);
            request.setAttribute("targetFieldValue2", rrpMargin);
        }

        return findForward(mapping, "Success");
    }
}
