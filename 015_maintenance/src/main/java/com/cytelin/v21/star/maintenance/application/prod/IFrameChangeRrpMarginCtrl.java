/*
 * Recomputes the full margin from a posted recommended retail price, using the session
 * ProductModel's main supplier cost price, case size, tax group rate and tax-inclusive flag, then
 * a unit price from the same retail price and the posted pack and size fields. The margin goes to
 * targetFieldValue and the unit price to targetFieldValue1. There is no upper bound on the price,
 * and a bad rrp blanks only targetFieldValue. The model is read but never stored back.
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
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action to recalculate the margin and unit price when the
 * Recommended Retail Price is changed.
 */
public class IFrameChangeRrpMarginCtrl extends BaseCtrl {

	@Override
	protected ActionForward process(ActionMapping actionMapping, ActionForm actionForm,
														HttpServletRequest request, HttpServletResponse response)
														throws Throwable {
		// The scope comes from the mapping parameter, defaulting to "TEMP", and has to match the
		// scope the model was stored in.
		String attributeScope = actionMapping.getParameter() == null ? "TEMP" : actionMapping.getParameter();
		ProductModel pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL", attributeScope, request);

		if (request.getParameter("targetFieldID1") != null) {
			request.setAttribute("targetFieldID1", request.getParameter("targetFieldID1"));
		}

		log.debug("About to update Full Pack Margin for Product");

		
		String rrp 										= request.getParameter( "rrp" );		
		String fullPackQuantity 			  = request.getParameter( "fullPackQuantity" );
		String fullUnom 							= request.getParameter( "fullUnom" );
		String unitUnom 							= request.getParameter( "unitUnom" );
		String fullSize 							= request.getParameter( "fullSize" );
		String unitQuantity 					= request.getParameter( "unitQuantity" );
		String drainedWeight 					= request.getParameter( "drainedWeight" );
		String drainedWeightUnom 			= request.getParameter( "drainedWeightUnom" );


		try {
			// Validation only; a non-numeric rrp blanks the margin and returns without touching
			// the unit price field.
			NumberUtils.createBigDecimal( rrp );
		} catch (NumberFormatException e) {
			request.setAttribute("targetFieldValue", "");
			return this.findForward(actionMapping, "Success");
		}

		// Form Full Margin
		String margin = "";		
		// The margin is computed only with a non-blank model cost price and rrp, otherwise "" is
		// sent; the quantity argument is fixed at 1.
		if ( pm.getMainSupplierCostPrice() != null && pm.getMainSupplierCostPrice().trim().length() > 0 && rrp != null && rrp.trim().length() > 0) {
			BigDecimal mgn = PriceServiceHome.create().calculateMargin(pm.costPriceIncludesTax(),
																		pm.getTaxGroup().getTaxRate(),
																		new BigDecimal(rrp.trim()),
																		new BigDecimal(pm.getMainSupplierCostPrice()),
																		new BigDecimal(pm.getMainSupplierCaseSizeNumber()),
																		new BigDecimal(1));
			margin = mgn == null ? "" : mgn.toString();
		}
		request.setAttribute("targetFieldValue", margin.trim());
		
		// ** Now form the unit price **
		
		
		// First Check All Input Fields
		try {
			// Only these five are validated; drained weight values are passed unchecked.
			NumberUtils.createBigDecimal( fullPackQuantity );
			NumberUtils.createBigDecimal( fullUnom );
			NumberUtils.createBigDecimal( unitUnom );
			NumberUtils.createBigDecimal( fullSize );
			NumberUtils.createBigDecimal( unitQuantity);
		} catch( NumberFormatException nfe ) {
			// Not expected Bad Data Received
			request.setAttribute("targetFieldValue1", "");
			return this.findForward( actionMapping, "Success" );
		}
		
		// Treat blank optional fields as absent
		if (drainedWeight != null && drainedWeight.trim().length() == 0) drainedWeight = null;
		if (drainedWeightUnom != null && drainedWeightUnom.trim().length() == 0) drainedWeightUnom = null;
		
		// The unit price uses the posted rrp directly as the retail price.
		String unitPrice = ProductHelper.calculateUnitPrice(fullPackQuantity, fullUnom, unitUnom, fullSize, rrp, unitQuantity, drainedWeight, drainedWeightUnom);
		
		// A null result leaves targetFieldValue1 unset rather than blank.
		if (unitPrice != null) {
			request.setAttribute("targetFieldValue1", unitPrice);
		}
		
		// Forward Control
		return this.findForward( actionMapping, "Success" );
	}



	
	
}
