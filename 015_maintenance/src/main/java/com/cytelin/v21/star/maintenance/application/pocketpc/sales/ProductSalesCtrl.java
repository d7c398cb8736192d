/*
 * Works in two modes depending on the barcode. An empty barcode only sets the day count from the
 * mapping parameter. Any other barcode is sent to a newly created sales service with the view's
 * day count, and the result's quantity, description and gross value are copied into the view as
 * strings. When nothing usable comes back, a "No sales found" description is shown instead.
 */
package com.cytelin.v21.star.maintenance.application.pocketpc.sales;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.service.sales.ISalesService;
import com.cytelin.v21.star.maintenance.service.sales.SalesServiceHome;
import com.cytelin.v21.star.persistence.sales.ProductSalesDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**************************************************************
 * Controller to display the requested sales information
 *
 * The view's getNumDays() contains the number of days of 
 * sales to request
 *************************************************************/
public class ProductSalesCtrl extends BaseCtrl {

    protected ActionForward process(ActionMapping mapping,
        ActionForm form, HttpServletRequest request,
        HttpServletResponse response) throws Throwable {

        ProductSalesView view = (ProductSalesView) form;

        String barcode = view.getBarcode();

        // A null barcode is not equal to "", so it goes to the service branch.
        if ("".equals(barcode)) {
            int numDays = getNumDays(mapping);
            view.setNumDays(String.valueOf(numDays));
        } else {
            ISalesService salesService = SalesServiceHome.create();
            // The view's numDays must be numeric, or Integer.parseInt throws NumberFormatException
            // before the service is called.
            ProductSalesDTO result = salesService
                .fetchSales(barcode, Integer.parseInt(view.getNumDays()));
            // A null description also passes this test, because "".equals(null) is false.
            if ((result != null)
                && !"".equals(result.getProductDescription())) {
                // The barcode is cleared only on a hit, so the next submit with no barcode takes
                // the first branch.
                view.setBarcode("");
                view.setQuantitySold(String.valueOf(result.getQuantitySold()));
                view.setItemDescription(result.getProductDescription());
                view.setGrossSales(String.valueOf(result.getTotalGrossValue()));
            } else {
                // On a miss the barcode stays. Quantity and gross keep whatever the form already
                // held.
                view.setItemDescription("No sales found");
            }
        }

        return findForward(mapping, "Success");
    }

    /**
     * Parses the mapping parameter: "7" gives 7, while "abc" or a null parameter (parseInt also
     * throws NumberFormatException on null) falls back to 1.
     */
    protected int getNumDays(ActionMapping mapping) {
        String daysParameter = mapping.getParameter();
        int numDays = 1;
        try {
            numDays = Integer.parseInt(daysParameter);
        } catch (NumberFormatException nfe) {
            //do nothing
        }
        return numDays;
    }

}
