/*
 * Builds the fuel product form, either creating a new fuel product for the current store when no
 * productId parameter is sent or loading the existing product with that key. The NewProductView is
 * reset, initialised from the product and filled with the status, unit-of-measure, VAT rate and
 * fuel grade lists. The finished view is stored in session scope "TEMP" under "productView" before
 * forwarding to "Success". Unlike FuelProductProcessCtrl, it reads the key from "productId", runs
 * no product structure check and sets no default status for a new product.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.ProductHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.location.LocationServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.product.UnitOfMeasureServiceHome;
import com.cytelin.v21.star.maintenance.service.tax.TaxServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GetFuelProductCtrl extends BaseCtrl
{
    /**
     * The form must be a NewProductView. reset runs before initialise, so nothing from an earlier
     * request survives on the view.
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
        NewProductView view = (NewProductView) form;
        // Get the Org Unit
        IOrganisationalUnitBE storeOu = StrutsActionHelper.getStore(request);

        // Reset it
        view.reset();

        // Get the Product code
        String productId = request.getParameter("productId");

        IProduct product;
        // Only an absent parameter creates a product; an empty productId is still looked up by
        // key.
        if (productId == null)
        {
            // Create a new fuel product
            product = ProductManagerHome.create().createFuelProduct(storeOu);
        }
        else
        {
            // Get the product from the DB
            product = ProductServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(productId), storeOu);
        }

        // Set the view
        view.initialise(product, request);

        // Product Status
        if ((product.getCreatedByOrganisation() != null) && product.getCreatedByOrganisation().getStringRepresentation().equalsIgnoreCase(storeOu.getPrimaryKey().getStringRepresentation()))
        {
            // Get all valid statuses for defining products (rather than those for maintaining central data)
            view.setProductStatuses(ValidationCodeServiceHome.create().search(150, storeOu.getCompany().getPrimaryKey(), "", 1, 1, -1).getRecords());
        }
        else
        {
            // When the current store did not create the product, or no creator is recorded, the
            // full status search is narrowed by ProductHelper. The status control can also be
            // disabled for that product.
            view.setProductStatuses(ProductHelper.getCentralProductStatuses(ValidationCodeServiceHome.create().search(150, storeOu.getCompany().getPrimaryKey(), "", 1, 1, -1).getRecords()));
            view.setDisableStatus(ProductHelper.disableStatus(product));
        }
        // Measures, VAT rates and fuel grades are reloaded on each request, whatever the product.
        view.setProductMeasures(UnitOfMeasureServiceHome.create().findByConstant(4).getRecords());
        view.setVatRates(TaxServiceHome.create().getCurrentSalesTaxes(storeOu.getCompany().getPrimaryKey()));
        view.setFuelGrades(LocationServiceHome.create().fetchLocationPropertiesByType(211).getRecords());

        // Store the session entries
        SessionObject.store("IPRODUCT", "TEMP", request);
        // The view goes into scope "TEMP", where the IFrame controllers look for "productView"
        // when their mapping sets no parameter.
        SessionObject.store("productView", "TEMP", view, request);

        return mapping.findForward("Success");
    }

}
