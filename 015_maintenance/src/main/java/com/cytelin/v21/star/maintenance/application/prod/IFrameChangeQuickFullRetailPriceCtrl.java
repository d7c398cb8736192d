/*
 * Handles a full margin edit. It checks the entered margin and works out, through the price
 * service, the full retail price that yields it. A margin outside the view's range is flagged in
 * red. A unit price is then derived from the new retail price and the pack, size and drained
 * weight fields. When the submitted retail price already gives the same margin, that price is
 * kept. Outputs go back as request attributes: the margin in targetFieldValue, the unit price in
 * targetFieldValue1 and the retail price in targetFieldValue2.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.ProductHelper;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.taxlegvariance.TaxLegVarianceServiceHome;
import com.cytelin.v21.star.persistence.taxlegvariance.TaxLegVarianceDTO;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Recalculates the full retail price and the unit price when the full margin changes.
 */
public class IFrameChangeQuickFullRetailPriceCtrl extends BaseCtrl{
	private final IFrameChangePriceHelper helper = IFrameChangePriceHelper.instance(); 
	
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
	    String scope = mapping.getParameter() == null ? "TEMP" : mapping.getParameter();
        ProductModel pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL", scope, request);
        ProductView view = (ProductView)SessionObject.retrieve("productView", scope, request);

		if (request.getParameter("targetFieldID1") != null) {
			request.setAttribute("targetFieldID1",request.getParameter("targetFieldID1"));
		}

		// With an empty targetFieldID no retail price is calculated, so targetFieldValue2 is
		// returned blank.
		boolean changePrice = getChangePrice(request);

		String oldRetailPrice = request.getParameter("fullRetailPrice");
		String fullMargin = request.getParameter("fullMargin");
		String fullPackQuantity = request.getParameter("fullPackQuantity");
		String fullUnom = request.getParameter("fullUnom");
		String unitUnom = request.getParameter("unitUnom");
		String fullSize = request.getParameter("fullSize");
		String unitQuantity = request.getParameter("unitQuantity");
		String drainedWeight = request.getParameter("drainedWeight");
		String drainedWeightUnom = request.getParameter("drainedWeightUnom");
		String vatRate = request.getParameter("vat");
		
		// An invalid or blank margin clears every output and the error message.
		if (!helper.isDecimal(fullMargin) || fullMargin.equals("")) {
			request.setAttribute("targetFieldValue","");
			request.setAttribute("targetFieldValue1","");
			request.setAttribute("targetFieldValue2","");
			request.setAttribute("errorMessage","");
			return findForward(mapping, "Success");
		}
		
		// Margins above 99.99 are rejected the same way; for example, "99.99" passes and "100" is
		// cleared.
		if (Double.parseDouble(fullMargin) > 99.99) {
			request.setAttribute("targetFieldValue","");
			request.setAttribute("targetFieldValue1","");
			request.setAttribute("targetFieldValue2","");
			request.setAttribute("errorMessage","");
			return findForward(mapping, "Success");
		}
		// targetFieldID2 is echoed only once the margin has passed both checks.
		if (request.getParameter("targetFieldID2") != null) {
			request.setAttribute("targetFieldID2",request.getParameter("targetFieldID2"));
		}
		String fullRetailPrice = "";
		
		String taxRate = "0";

		TaxLegVarianceDTO currentTaxLegVarianceDTO = null;
		// An unknown vat code keeps the rate "0". The rate is fetched even when no price will be calculated.
		currentTaxLegVarianceDTO = TaxLegVarianceServiceHome.create().findByCode(vatRate);
		if (currentTaxLegVarianceDTO != null) {
			taxRate = currentTaxLegVarianceDTO.getTaxRate().trim();
		}
		
		// A retail price is computed only when the main supplier has a cost price and changePrice
		// is set; otherwise fullRetailPrice stays empty.
		if (fullMargin != null
				&& fullMargin.trim().length() > 0 
				&& pm.getMainSupplierCostPrice() != null
				&& pm.getMainSupplierCostPrice().trim().length() > 0 
				&& changePrice) {
			
			String calcultedMargin = null;
			// The current margin is derived only from a positive numeric old price and a numeric
			// pack quantity.
			if (oldRetailPrice != null 
					&& helper.isDecimal(oldRetailPrice) 
					&& Double.parseDouble(oldRetailPrice) > 0
					&& !GenericValidator.isBlankOrNull(fullPackQuantity) && helper.isDecimal(fullPackQuantity)) {
				calcultedMargin = helper.calculteMargin(pm, oldRetailPrice, fullPackQuantity, new BigDecimal(taxRate));
			}
			
			// Keep the existing retail price if it already yields the entered margin
			if (calcultedMargin != null 
					&& fullMargin.equals(calcultedMargin)) {
				// Equality is textual, so an entered "25" against a calculated "25.00" counts as
				// different and takes the recalculation branch.
				fullRetailPrice = oldRetailPrice;
			} else if (!GenericValidator.isBlankOrNull(fullPackQuantity) && helper.isDecimal(fullPackQuantity)) {
			    BigDecimal retailPrice = PriceServiceHome.create().calculateRetailPrice(
					pm.costPriceIncludesTax(), 
					false, 
					new BigDecimal(fullMargin.trim()), 
					new BigDecimal(pm.getMainSupplierCostPrice().trim()), 
					new BigDecimal(pm.getMainSupplierCaseSizeNumber()),
					new BigDecimal(taxRate),
					new BigDecimal(fullPackQuantity));
			    // A null result from the service leaves the retail price empty.
			    fullRetailPrice = retailPrice == null ? "" : retailPrice.toString();
			}
		}
		
		// The range check matches the margin controller: if a bound or the margin can't be parsed,
		// all become zero and the margin is not flagged.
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
		    	
		    	if (fullMarginNum.compareTo(marginFromNum) >=0 
		    				&& fullMarginNum.compareTo(marginToNum) <=0 ) {
					request.setAttribute("targetCssClassValue", ""); 
		    	} else {
		    		request.setAttribute("targetCssClassValue", "redBoldText");
		    	}
				request.setAttribute("targetFieldValue2",fullRetailPrice.trim());
				request.setAttribute("targetFieldValue",fullMargin.trim());
		} else {
		    request.setAttribute("targetFieldValue2",fullRetailPrice.trim());
		}

		// Any non-numeric unit field clears only the unit price; the margin, colour and retail
		// price outputs set above are still returned.
		try {
			NumberUtils.createBigDecimal(fullPackQuantity);
			NumberUtils.createBigDecimal(fullUnom);
			NumberUtils.createBigDecimal(unitUnom);
			NumberUtils.createBigDecimal(fullSize);
			NumberUtils.createBigDecimal(unitQuantity);
		} catch (NumberFormatException e) {
			request.setAttribute("targetFieldValue1","");
			return findForward(mapping, "Success");
		}
		
		// Blank drained weight values are turned into null before being passed to ProductHelper.
		if (drainedWeight != null && drainedWeight.trim().length() == 0) {
			drainedWeight = null;
		}
		if (drainedWeightUnom != null && drainedWeightUnom.trim().length() == 0) {
			drainedWeightUnom = null;
		}

	    // Uses the newly computed retail price, which is empty when no price was calculated.
	    String unitPrice = 
			ProductHelper.calculateUnitPrice(
				fullPackQuantity, 
				fullUnom, 
				unitUnom, 
				fullSize, 
				fullRetailPrice, 
				unitQuantity, 
				drainedWeight,
				drainedWeightUnom);
	    if (unitPrice != null) {
	    	request.setAttribute("targetFieldValue1",unitPrice);
	    }

		return findForward(mapping, "Success");
	}

	/**
	 * The targetFieldID parameter must be sent; only an empty value turns price calculation off.
	 */
	private boolean getChangePrice(HttpServletRequest request) {
		boolean changePrice = true;
		if (request.getParameter("targetFieldID").equals("")) {
			changePrice = false;
		}
		return changePrice;
	}
}
