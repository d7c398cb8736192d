/*
 * Recomputes the full retail price from a posted RRP margin, using the session ProductModel's main
 * supplier cost price, case size, tax-inclusive flag and tax group rate, then derives a unit price
 * from the posted pack and size fields. The retail price goes to targetFieldValue and the unit
 * price to targetFieldValue1, for the field named by the echoed targetFieldID1. An unparseable
 * margin or one above 99.99 blanks both values and stops; unparseable size fields blank only the
 * unit price. The model is read but never stored back.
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
 * Action to recalculate the full retail price and unit price when the
 * Recommended Retail Price margin is changed.
 */
public class IFrameChangeRrpCtrl extends BaseCtrl {

	@Override
	protected ActionForward process(ActionMapping actionMapping, ActionForm actionForm,
														HttpServletRequest request, HttpServletResponse response)
														throws Throwable {
		// The scope comes from the mapping parameter, defaulting to "TEMP", and has to match the
		// scope the model was stored in.
		String attributeScope = actionMapping.getParameter() == null ? "TEMP" : actionMapping.getParameter();
		ProductModel pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL", attributeScope, request);
		this.getResources(request);

		log.debug("About to update Recommended Retail Price for Product");

		if (request.getParameter("targetFieldID1") != null) {
			request.setAttribute("targetFieldID1", request.getParameter("targetFieldID1"));
		}

		// Get All the parameters
		String rrpMargin 						= request.getParameter( "rrpMargin" );		
		
		String fullPackQuantity 		= request.getParameter( "fullPackQuantity" );
		String fullUnom 						= request.getParameter( "fullUnom" );
		String unitUnom 						= request.getParameter( "unitUnom" );
		String fullSize 						= request.getParameter( "fullSize" );
		String unitQuantity 				= request.getParameter( "unitQuantity" );
		String drainedWeight 				= request.getParameter( "drainedWeight" );
		String drainedWeightUnom 		= request.getParameter( "drainedWeightUnom" );
		

		try {
			// Only validates the margin; the parsed value is discarded and the raw string is used
			// below.
			NumberUtils.createBigDecimal( rrpMargin );
		} catch (NumberFormatException e) {
			request.setAttribute("targetFieldValue", "");
			request.setAttribute("targetFieldValue1", "");
			request.setAttribute("errorMessage", "");
			return this.findForward(actionMapping, "Success");
		}
		
		// A margin over 99.99 is rejected the same way as a non-numeric one: "100" blanks both
		// fields and sets an empty errorMessage, while "99.99" goes on.
		if ( rrpMargin != null && Double.parseDouble(rrpMargin) > 99.99 ) {
			request.setAttribute("targetFieldValue", "");
			request.setAttribute("targetFieldValue1", "");
			request.setAttribute("errorMessage", "");
			return this.findForward(actionMapping, "Success");
		}

		
		String fullRetailPrice = "";
		
		// Without a non-blank margin and model cost price the retail price stays "", and that
		// empty value is what the unit price calculation receives.
		if (rrpMargin != null && rrpMargin.trim().length() > 0 && pm.getMainSupplierCostPrice() != null && pm.getMainSupplierCostPrice().trim().length() > 0) {
			
			// The second argument is fixed at false and the quantity argument at 1; the tax rate
			// comes from the model's tax group rather than a posted code.
			BigDecimal retailPrice = PriceServiceHome.create().calculateRetailPrice(pm.costPriceIncludesTax(), false, new BigDecimal(rrpMargin.trim()),
																			new BigDecimal(pm.getMainSupplierCostPrice().trim()),
																			new BigDecimal(pm.getMainSupplierCaseSizeNumber()),
																			pm.getTaxGroup().getTaxRate(),																			
																			new BigDecimal(1));
			fullRetailPrice = retailPrice == null ? "" : retailPrice.toString();
		}
		
		// Set the full retail price value
		request.setAttribute("targetFieldValue", fullRetailPrice.trim());
		
		// ** Now form the unit price **
		
		
		// First Check All Input Fields
		try {
			// Only these five fields are validated; the drained weight values go through
			// unchecked.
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
		
		// The unit price is built from the retail price just computed, which may be "".
		String unitPrice = ProductHelper.calculateUnitPrice(fullPackQuantity, fullUnom, unitUnom, fullSize, fullRetailPrice, unitQuantity, drainedWeight, drainedWeightUnom);
		
		// A null unit price leaves targetFieldValue1 unset rather than blank.
		if (unitPrice != null) {
			request.setAttribute("targetFieldValue1", unitPrice);
		}
		
		// Forward Control
		return this.findForward( actionMapping, "Success" );
	}

	
	
}
