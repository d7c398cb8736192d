/*
 * Writes a new retail price onto the matching product in the fuel price form bean, using the
 * productId and retailPrice request parameters, then forwards to "Success". Only the form bean's
 * product list changes, and no service is called.
 */
package com.cytelin.v21.star.maintenance.application.fuel;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UpdateFuelPricingSessionModelAction extends BaseCtrl {

    @SuppressWarnings("rawtypes")
	@Override
    protected final ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

        // The mapping must bind a FuelPriceChangesFormBean, because any other form type makes this
        // cast throw ClassCastException.
        final FuelPriceChangesFormBean fuelFormBean = (FuelPriceChangesFormBean) form;

        String productId = request.getParameter("productId");
        // Both values are raw request strings. retailPrice is stored exactly as sent, and is null
        // if the parameter is absent.
        String retailPrice = request.getParameter("retailPrice");

        if (log.isDebugEnabled()) {
            log.debug("iterating over " + fuelFormBean.getProducts().size() + " products");
        }

        // The loop does not stop at the first match, so every bean with that id is updated. If
        // none match, the list is left unchanged and the action still forwards to "Success".
        for (Iterator iter = fuelFormBean.getProducts().iterator(); iter.hasNext();) {
            ProductPriceFormBean productPriceFormBean = (ProductPriceFormBean) iter.next();
            // equals is called on the bean's id, so a missing productId parameter just matches
            // nothing.
            if (productPriceFormBean.getProductId().equals(productId)) {
                if (log.isDebugEnabled()) {
                    log.debug("setting fuel product " + productId + " to " + retailPrice);
                }

                productPriceFormBean.setRetailPrice(retailPrice);
            }
        }

        return findForward(mapping, "Success");
    }

    /**
     * The logger instance for this class.
     */
    private final ILog log = LogFactory.getLog(this.getClass());

}
