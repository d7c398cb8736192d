/*
 * Prepares the fuel product form for display by creating a new fuel product for the current store,
 * or loading the one named by the primaryKey request parameter. The NewProductView is reset,
 * initialised from that product and filled with status, unit-of-measure, VAT rate and fuel grade
 * lists. It is then stored in session scope "TEMP" under "productView" before forwarding to
 * "Success". An existing product that fails the isInProductStructure(22) check is not shown; the
 * request is redirected to the "Product" forward carrying the same primaryKey. A new product gets
 * a default status from validation code constants 150 and 11 when such a code exists.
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
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FuelProductProcessCtrl extends BaseCtrl
{
    /**
     * The form must be a NewProductView or the cast fails with ClassCastException. Whether the
     * primaryKey parameter is present decides between creating and editing, both here and again
     * when the default status is set.
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
        NewProductView view = (NewProductView) form;
        // Get the Org Unit
        IOrganisationalUnitBE storeOu = StrutsActionHelper.getStore(request);

        // Reset it
        view.reset();

        // Get the Product code
        String productId = request.getParameter("primaryKey");

        IProduct product;
        // Only a missing parameter means create; an empty string is not null and is passed to
        // findByPrimaryKey.
        if (productId == null)
        {
            // Create a new fuel product
            product = ProductManagerHome.create().createFuelProduct(storeOu);
        }
        else
        {
            // Get the product from the DB
            product = ProductServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(productId), storeOu);

            // Check the product structure before go ahead
            if (!ProductServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(productId), StrutsActionHelper.getStore(request)).isInProductStructure(22))
            {
                // The redirect keeps the product key so the same product is addressed by the
                // "Product" forward; that forward must be configured, or findForward returns null
                // and getPath throws NullPointerException.
                String requestStr = "?primaryKey=" + productId;
                ActionForward forward = new ActionForward();
                forward.setPath(mapping.findForward("Product").getPath() + requestStr);
                // At this point the view has been reset but not initialised, and nothing has been
                // stored in the session.
                return forward;// Structure not ok for a fuel product.
            }
        }

        // Set the view
        view.initialise(product, request);

        // Set the product status on the view
        if (productId == null)
        {
            // Set the product status to 'live'
            OrganisationalUnitDTO store = StrutsActionHelper.getStoreOrgu(request);
            // This block runs only for a new product; for an edited product the status is whatever
            // initialise put on the view.
            DeprecatedValidationCodeDTO liveValidationCodeDTO = ValidationCodeServiceHome.create().findByConstant(150, store, 11);
            // When no code matches, the status set by initialise is left in place.
            if (liveValidationCodeDTO != null)
            {
                view.setProductStatus(liveValidationCodeDTO.getPrimaryKey().getStringRepresentation());
            }
        }

        // Product Status
        if ((product.getCreatedByOrganisation() != null) && product.getCreatedByOrganisation().getStringRepresentation().equalsIgnoreCase(storeOu.getPrimaryKey().getStringRepresentation()))
        {
            // Get all valid statuses for defining products (rather than those for maintaining central data)
            view.setProductStatuses(ValidationCodeServiceHome.create().search(150, storeOu.getCompany().getPrimaryKey(), "", 1, 1, -1).getRecords());
        }
        else
        {
            // Products created by another organisation, or with no creator recorded, get only the
            // statuses that ProductHelper keeps from the same search. The status control may also
            // be disabled, as ProductHelper decides from the product.
            view.setProductStatuses(ProductHelper.getCentralProductStatuses(ValidationCodeServiceHome.create().search(150, storeOu.getCompany().getPrimaryKey(), "", 1, 1, -1).getRecords()));
            view.setDisableStatus(ProductHelper.disableStatus(product));
        }

        // These lookup lists are fetched from the services on every request, for new and existing
        // products alike, rather than cached in the session.
        view.setProductMeasures(UnitOfMeasureServiceHome.create().findByConstant(4).getRecords());
        view.setVatRates(TaxServiceHome.create().getCurrentSalesTaxes(storeOu.getCompany().getPrimaryKey()));
        view.setFuelGrades(LocationServiceHome.create().fetchLocationPropertiesByType(211).getRecords());

        // Store the session entries
        SessionObject.store("IPRODUCT", "TEMP", request);
        // Other controllers read the view back from the session under "productView", so the key
        // and the scope must stay in step with them.
        SessionObject.store("productView", "TEMP", view, request);

        return mapping.findForward("Success");
    }
}
