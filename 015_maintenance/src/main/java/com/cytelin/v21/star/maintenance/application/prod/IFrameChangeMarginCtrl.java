/*
 * Handles a full retail price edit. It checks the entered price and asks the price service,
 * through the shared helper, for the full pack margin under the product's VAT rate. A margin
 * outside the view's range is marked red, and a unit price is then derived from the pack and size
 * fields. Results go back as request attributes: the margin in targetFieldValue and the unit price
 * in targetFieldValue1. The price is stored on the session view only when both numeric checks
 * pass.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.ProductHelper;
import com.cytelin.v21.star.maintenance.service.taxlegvariance.TaxLegVarianceServiceHome;
import com.cytelin.v21.star.persistence.taxlegvariance.TaxLegVarianceDTO;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Recalculates the full pack margin and the unit price when the full retail price changes.
 */
public class IFrameChangeMarginCtrl extends BaseCtrl{
	/**
	 * Shared stateless singleton, also used by the quick retail price controller.
	 */
	private final IFrameChangePriceHelper helper = IFrameChangePriceHelper.instance(); 

	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
	    // Without a mapping parameter, the model and view are read from the "TEMP" session scope;
	    // a mapping can name another scope.
	    String scope = mapping.getParameter() == null ? "TEMP" : mapping.getParameter();
        ProductModel pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL", scope, request);

		// The target field ID is echoed back as a request attribute alongside the computed values.
		if (request.getParameter("targetFieldID1") != null) {
			request.setAttribute("targetFieldID1",request.getParameter("targetFieldID1"));
		}
		ProductView view = (ProductView)SessionObject.retrieve("productView", scope, request);
		
		log.debug("About to update Full Pack Margin for Product");

		String fullRetailPrice = request.getParameter("fullRetailPrice");
		String fullPackQuantity = request.getParameter("fullPackQuantity");
		String fullUnom = request.getParameter("fullUnom");
		String unitUnom = request.getParameter("unitUnom");
		String fullSize = request.getParameter("fullSize");
		String unitQuantity = request.getParameter("unitQuantity");
		String vatRate = request.getParameter("vat");
		String margin = "";
		
		// A non-numeric or blank price clears the margin output and skips the unit price. A null
		// price passes, since createBigDecimal returns null for it.
		if (!helper.isDecimal(fullRetailPrice)) {
			request.setAttribute("targetFieldValue","");
			return findForward(mapping, "Success");
		}

		// With no product model in session no margin is calculated, and targetFieldValue is set to
		// an empty string.
		if (pm != null) {
			TaxLegVarianceDTO currentTaxLegVarianceDTO = null;
			// An unknown vat code gives the rate "0". A found rate is trimmed before it is
			// parsed.
			currentTaxLegVarianceDTO = TaxLegVarianceServiceHome.create().findByCode(vatRate);
			String taxRate = currentTaxLegVarianceDTO == null ? "0" : currentTaxLegVarianceDTO.getTaxRate().trim();
			margin = helper.calculteMargin(pm, fullRetailPrice, fullPackQuantity, new BigDecimal(taxRate));
			checkMarginIsWithinRange(request, view, margin);
		}
		request.setAttribute("targetFieldValue",margin.trim());

		// Any non-numeric pack or size field clears the unit price and returns before the view
		// keeps the new price.
		if (!helper.isDecimal(fullPackQuantity, fullUnom, unitUnom, fullSize, unitQuantity)) {
			request.setAttribute("targetFieldValue1","");
			return findForward(mapping, "Success");
		}

		String unitPrice = calculateUnitPrice(pm, request);
		// A null unit price leaves targetFieldValue1 unset rather than blank.
		if (unitPrice != null) {
			request.setAttribute("targetFieldValue1",unitPrice);
		}

		// The price is remembered on the view only after both outputs were produced.
		view.setFullRetailPrice(fullRetailPrice);
		return findForward(mapping, "Success");
	}

    /**
     * Rereads the request parameters itself instead of taking them from process. Dry weight and
     * its unit come from the model's metric. Both are null when there is no metric, and each is
     * null when its own value is missing. Both stay empty strings when the model is absent. For
     * example, a dry weight of 500 is passed as "500".
     */
    private String calculateUnitPrice(ProductModel pm, HttpServletRequest request) throws BOException {
        String fullRetailPrice = request.getParameter("fullRetailPrice");
        String fullPackQuantity = request.getParameter("fullPackQuantity");
        String fullUnom = request.getParameter("fullUnom");
        String unitUnom = request.getParameter("unitUnom");
        String fullSize = request.getParameter("fullSize");
        String unitQuantity = request.getParameter("unitQuantity");
        String dryWeightSize = "";
        String dryWeightUOM = "";
        if(pm != null) {
	        if (pm.getProductMetricDTO() == null) {
	            dryWeightSize = null;
	            dryWeightUOM = null;
	        } else {
	            if (pm.getProductMetricDTO().getDryWeight() == null) {
	                dryWeightSize = null;
	            } else {
	                dryWeightSize = String.valueOf(pm.getProductMetricDTO().getDryWeight());
	            }

	            if (pm.getProductMetricDTO().getDryWeightUnom() == null) {
	                dryWeightUOM = null;
	            } else {
	                dryWeightUOM = pm.getProductMetricDTO().getDryWeightUnom().getStringRepresentation();
	            }
	        }
        }   
        return ProductHelper.calculateUnitPrice(fullPackQuantity, fullUnom, unitUnom, fullSize, fullRetailPrice, unitQuantity, dryWeightSize,
                dryWeightUOM);
    }

    /**
     * Sets targetCssClassValue to "" for a margin within the inclusive range and to "redBoldText"
     * otherwise; a blank margin sets nothing. For example, with a range of 20 to 30, a margin of
     * 30 is plain and 30.5 is red.
     */
    private void checkMarginIsWithinRange(HttpServletRequest request, ProductView view, String margin) {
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
			
			if (fullMarginNum.compareTo(marginFromNum) >=0 
    				&& fullMarginNum.compareTo(marginToNum) <=0 ) {
				request.setAttribute("targetCssClassValue", ""); 
	    	} else {
	    		request.setAttribute("targetCssClassValue", "redBoldText");
	    	}
        }
    }
}
