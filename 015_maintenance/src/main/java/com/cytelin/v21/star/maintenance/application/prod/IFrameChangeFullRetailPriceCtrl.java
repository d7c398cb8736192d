/*
 * Recalculates the full retail price from an entered margin, then the unit price from that retail
 * price, for the product screen. The margin, old price and pack and size fields come in as request
 * parameters; the ProductModel and ProductView are read from the session in the mapping's scope,
 * which defaults to "TEMP". When the margin recomputed from the old price equals the entered
 * margin, the old price is kept. Otherwise PriceServiceHome derives a new price from cost price,
 * case size and tax rate. Results return as request attributes: targetFieldValue for the margin,
 * targetFieldValue2 for the retail price, targetFieldValue1 for the unit price, and
 * targetCssClassValue for the margin range check.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.product.UnitOfMeasureManagerHome;
import com.cytelin.v21.star.domain.tax.ITaxGroup;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.ProductHelper;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.tax.TaxServiceHome;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * IFrame ctrl that recalculates the full retail price and unit price of the product from the margin.
 */
public class IFrameChangeFullRetailPriceCtrl extends BaseCtrl {
    /**
     * Shared helper that checks decimal strings and recomputes a margin from an existing price.
     */
    private final IFrameChangePriceHelper helper = IFrameChangePriceHelper.instance();

    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
        // The mapping parameter names the session scope; without one, "TEMP" is used.
        String scope = mapping.getParameter() == null ? "TEMP" : mapping.getParameter();
        ProductModel pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL", scope, request);
        ProductView view = (ProductView) SessionObject.retrieve("productView", scope, request);
        if (request.getParameter("targetFieldID1") != null) {
            request.setAttribute("targetFieldID1", request.getParameter("targetFieldID1"));
        }

        // check on margin field before updating the price
        boolean changePrice = true;
        // An empty targetFieldID turns off the price calculation, so the retail price stays "" and
        // the unit price is computed from it. A missing targetFieldID throws NullPointerException
        // here.
        if (request.getParameter("targetFieldID").equals("")) {
            changePrice = false;
        }

        String oldRetailPrice = request.getParameter("fullRetailPrice");
        String fullMargin = request.getParameter("fullMargin");
        String fullPackQuantity = request.getParameter("fullPackQuantity");
        String fullUnom = request.getParameter("fullUnom");
        String unitUnom = request.getParameter("unitUnom");
        String fullSize = request.getParameter("fullSize");
        String unitQuantity = request.getParameter("unitQuantity");
        String drainedWeight = request.getParameter("drainedWeight");
        String drainedWeightUnom = request.getParameter("drainedWeightUnom");
        try {
            // A null margin passes this check because createBigDecimal returns null for it. An
            // empty or non-numeric margin clears all three target fields and the error message, then returns.
            NumberUtils.createBigDecimal(fullMargin);
        } catch (NumberFormatException e) {
            request.setAttribute("targetFieldValue", "");
            request.setAttribute("targetFieldValue1", "");
            request.setAttribute("targetFieldValue2", "");
            request.setAttribute("errorMessage", "");

            return findForward(mapping, "Success");
        }
        
        // Margins above 99.99 clear every output and return. For example, "100" stops here while
        // "99.99" carries on. A null margin skips this check.
        if (fullMargin != null && (Double.parseDouble(fullMargin)) > 99.99){
                request.setAttribute("targetFieldValue", "");
                request.setAttribute("targetFieldValue1", "");
                request.setAttribute("targetFieldValue2", "");                
                request.setAttribute("errorMessage", "");
              
            return findForward(mapping, "Success") ;  
        }
        
        // targetFieldID2 is echoed only once the margin checks have passed.
        if (request.getParameter("targetFieldID2") != null) {
            request.setAttribute("targetFieldID2", request.getParameter("targetFieldID2"));
        }

		
        String fullRetailPrice = "";
        String vat = "0";
        ITaxGroup taxGroup = null;
        // Without a tax group on the model, the store's current sales tax is looked up by the
        // view's VAT value, trimmed, or by "0" when the view has none.
        if (pm.getTaxGroup() == null) {
            if (view.getVat() != null) {
                vat = view.getVat().trim();
            }
            taxGroup = TaxServiceHome.create().getCurrentSalesTax(pm.getStoreOrganisationalUnitDTO().getPrimaryKey(), vat);

        } else {
            taxGroup = pm.getTaxGroup();
        }


        // A retail price is produced only for a non-blank margin with a non-blank cost price, and
        // only when changePrice is set; otherwise fullRetailPrice stays "".
        if (fullMargin != null && fullMargin.trim().length() > 0) {
            if (pm.getMainSupplierCostPrice() != null && pm.getMainSupplierCostPrice().trim().length() > 0) {
                if (changePrice) {
                    String calcultedMargin = null;
                    // The margin is recomputed only when the old price is a decimal above 0 and
                    // the pack quantity is a non-blank decimal; otherwise calcultedMargin stays
                    // null and a new price is calculated.
                    if (oldRetailPrice != null && helper.isDecimal(oldRetailPrice) && Double.parseDouble(oldRetailPrice) > 0.0
                            && !GenericValidator.isBlankOrNull(fullPackQuantity) && helper.isDecimal(fullPackQuantity)) {
                        calcultedMargin = helper.calculteMargin(pm, oldRetailPrice, fullPackQuantity, taxGroup.getTaxRate());
                    }
                    // if the calculated margin is different from the fullMargin -> calculate the retail price
                    // because the margin was changed by the user.
                    if (calcultedMargin != null && fullMargin.equals(calcultedMargin)) {
                        // The strings are compared exactly, so a recomputed "25.00" against an
                        // entered "25" counts as a change and triggers a new price.
                        fullRetailPrice = oldRetailPrice;
                    } else {
                        // Margin and cost price are trimmed before conversion, and the tax rate
                        // comes from the tax group chosen above.
                        BigDecimal retailPrice = PriceServiceHome.create().calculateRetailPrice(
                                pm.costPriceIncludesTax(),
                                false,
                                new BigDecimal(fullMargin.trim()),         //percentage margin
                                new BigDecimal(pm.getMainSupplierCostPrice().trim()),   //cost price
                                new BigDecimal(pm.getMainSupplierCaseSizeNumber()),     //case size
                                taxGroup.getTaxRate(),      //Tax rate percentage
                                new BigDecimal(1)
                        );

                        // A null result from the service leaves the retail price empty.
                        fullRetailPrice = (retailPrice == null ? "" : retailPrice.toString());
                    }
                }

            }
        }
        // This is the same range test as for the full margin: outside the view's range gives
        // "redBoldText", inside gives an empty class. If any value fails to parse, all become 0,
        // so the margin counts as inside the range.
        if (!GenericValidator.isBlankOrNull(fullMargin)) {

            BigDecimal marginFromNum = null;
            BigDecimal marginToNum = null;
            BigDecimal fullMarginNum = null;
            try {
                marginFromNum = new BigDecimal(view.getMarginRangeFrom());
                marginToNum = new BigDecimal(view.getMarginRangeTo());
                fullMarginNum = new BigDecimal(fullMargin);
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
 
            // The retail price is returned even when it is empty, for example when changePrice was
            // false.
            request.setAttribute("targetFieldValue2", fullRetailPrice.trim());

            request.setAttribute("targetFieldValue", fullMargin.trim());
        } else {
            // For a blank margin, only the retail price, which is "" in this case, is returned; no
            // margin value or CSS class is set.
            request.setAttribute("targetFieldValue2", fullRetailPrice.trim());
        }


        try {
            // Null fields pass because createBigDecimal returns null for them. A blank or
            // non-numeric field clears the unit price and returns, keeping the margin and price
            // already set.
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

        //Create a unit conversion when both units have constant 10
        IUnitOfMeasure fromUnitOfMeasure = UnitOfMeasureManagerHome.create().fetchByPrimaryKey(new SimplePrimaryKey(fullUnom));
        IUnitOfMeasure toUnitOfMeasure = UnitOfMeasureManagerHome.create().fetchByPrimaryKey(new SimplePrimaryKey(unitUnom));
        // Runs on every request that reaches this point when both units carry constant 10,
        // including when both keys name the same unit, and always before the unit price is
        // computed.
        if (fromUnitOfMeasure.getConstant() == toUnitOfMeasure.getConstant() && toUnitOfMeasure.getConstant() == 10) {
            UnitOfMeasureManagerHome.create().createNewUnomConversion(fromUnitOfMeasure, toUnitOfMeasure, 1);
        }

        // The price used is the kept old price, the newly calculated one, or "" when neither
        // applied.
        String unitPrice = ProductHelper.calculateUnitPrice(fullPackQuantity, fullUnom, unitUnom, fullSize, fullRetailPrice, unitQuantity, drainedWeight, drainedWeightUnom);
        // A null unit price leaves targetFieldValue1 unset.
        if (unitPrice != null) {
            request.setAttribute("targetFieldValue1", unitPrice);
        }

        return findForward(mapping, "Success");
    }
 
}
