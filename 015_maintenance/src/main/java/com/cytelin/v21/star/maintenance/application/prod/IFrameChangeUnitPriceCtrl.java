/*
 * Computes a product's unit price for an inline frame request by reading pack, size, price and
 * unit-of-measure parameters and passing them to ProductHelper.calculateUnitPrice. The result goes
 * to the page in the "targetFieldValue" request attribute, and the "Success" forward is returned
 * on every path. If any of the six core parameters is not numeric, an empty value is returned
 * instead. Before calculating, a 1:1 conversion between the two units is created when both units
 * have constant 10.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.product.UnitOfMeasureManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.ProductHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This is to calculate the unit price based on the parameters passed to this
 * control.
 * 
 */
public class IFrameChangeUnitPriceCtrl extends BaseCtrl {
  /**
   * Handles the request. Calculates the unit price based on the parameters
   * passed to this control.
   */

  protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response) throws Throwable {
    log.debug("About to update UnitPrice for Product");

    String fullRetailPrice = request.getParameter("fullRetailPrice");
    String fullPackQuantity = request.getParameter("fullPackQuantity");
    String fullUnom = request.getParameter("fullUnom");
    String unitUnom = request.getParameter("unitUnom");
    String fullSize = request.getParameter("fullSize");
    String unitQuantity = request.getParameter("unitQuantity");
    String drainedWeight = request.getParameter("drainedWeight");
    String drainedWeightUnom = request.getParameter("drainedWeightUnom");

    // The parameters might not be numeric; in that case just return empty.
    try {
      // Each parse result is thrown away; the calls exist only to raise NumberFormatException, so
      // calculateUnitPrice is reached only with numeric core values. The drained weight parameters
      // are not checked here.
      NumberUtils.createBigDecimal(fullRetailPrice);
      NumberUtils.createBigDecimal(fullPackQuantity);
      NumberUtils.createBigDecimal(fullUnom);
      NumberUtils.createBigDecimal(unitUnom);
      NumberUtils.createBigDecimal(fullSize);
      NumberUtils.createBigDecimal(unitQuantity);
    } catch (NumberFormatException e) {
      request.setAttribute("targetFieldValue", "");

      return findForward(mapping, "Success");
    }

    // Blank drained weight values are turned into null, so whitespace-only and missing values
    // reach calculateUnitPrice in the same form.
    if (drainedWeight != null) {
      if (drainedWeight.trim().length() == 0) {
        drainedWeight = null;
      }
    }
    if (drainedWeightUnom != null) {
      if (drainedWeightUnom.trim().length() == 0) {
        drainedWeightUnom = null;
      }
    }
    
    // The unit parameters serve as unit-of-measure primary keys: fullUnom is the unit of the whole
    // pack and unitUnom the unit the price is expressed per.
    IUnitOfMeasure fromUnitOfMeasure =UnitOfMeasureManagerHome.create().fetchByPrimaryKey(new SimplePrimaryKey(fullUnom));
    IUnitOfMeasure toUnitOfMeasure =UnitOfMeasureManagerHome.create().fetchByPrimaryKey(new SimplePrimaryKey(unitUnom));
   // both units share constant 10: make sure a 1:1 conversion exists
   if((fromUnitOfMeasure.getConstant() ==toUnitOfMeasure.getConstant()) && (toUnitOfMeasure.getConstant() ==10))
   {
		UnitOfMeasureManagerHome.create().createNewUnomConversion(fromUnitOfMeasure,toUnitOfMeasure,1);
   }

    String unitPrice = ProductHelper.calculateUnitPrice(fullPackQuantity, fullUnom, unitUnom, fullSize,
        fullRetailPrice, unitQuantity, drainedWeight, drainedWeightUnom);

    // When the helper returns null, no attribute is set at all, unlike the empty string set for
    // non-numeric input.
    if (unitPrice != null) {
      request.setAttribute("targetFieldValue", unitPrice);
    }

    return findForward(mapping, "Success");
  }
}
