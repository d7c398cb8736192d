/*
 * Validates the buying details submitted for one supplier of the session product and, only when
 * every check passes, writes them into the product model. The Previous and Delete buttons are
 * routed before any validation. Otherwise the supplier code is looked up and the price is parsed.
 * Only for a non-central supplier, and only while the full-lookup setting is off, the quantity,
 * lead-time and four-value duplicate checks run, and any errors found so far return the form at
 * once. A pack quantity check then applies on every path, and a new supplier is scanned against
 * the live supplier list for a repeated supplier product code.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.itellium.jack.services.config.ConfigManager;
import com.cytelin.v21.star.domain.supplier.ISuppOrguLink;
import com.cytelin.v21.star.domain.supplier.SolPuopLink;
import com.cytelin.v21.star.domain.supplier.SuppOrguLinkHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.supplier.ISupplierService;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierDisplayer;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.math.BigDecimal;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProductBuyingEditProcessCtrl extends BaseCtrl {

    /**
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping,
     *          org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest,
     *          javax.servlet.http.HttpServletResponse)
     */
    @Override
    public ActionForward process(ActionMapping actionMapping,
                                 ActionForm actionForm,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
        throws Throwable {

        log.error("*** ProductBuyingEditProcess - check supplierPrice");

        // The mapping parameter names the session scope the model is read from; with none
        // configured, "TEMP" is used, the same default as the other product controllers.
        String scope = (actionMapping.getParameter() == null) ? "TEMP" : actionMapping.getParameter();
        ProductBuyingView buyingView = (ProductBuyingView) actionForm;
        ProductModel pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL", scope, request);
        // All failures collect here so several fields can be flagged in one round trip; whether it
        // is empty decides if the input page is redisplayed.
        ActionErrors msgs = new ActionErrors();

        // Navigation is honoured before validation, so going back or deleting never fails on bad
        // input; Previous wins when both flags are set.
        if (buyingView.isPrevPressed()) {
            return findForward(actionMapping, "Previous");
        } else if (buyingView.isDeletePressed()) {
            return findForward(actionMapping, "Delete");
        }

        //Start Validation
        //Check for a valid supplier code
        ISupplierService supplierService = SupplierServiceHome.create();
        // The form must carry a non-null supplier code, because it is upper-cased and trimmed
        // before lookup; "ab1 " and "AB1" therefore find the same supplier.
        SupplierDTO supplierDTO = supplierService.fetchBySupplierCodeNoOrgu(buyingView.getSupplierCode().toUpperCase().trim());

        // An unknown code only records an error; processing continues so the other fields are
        // reported in the same response.
        if (supplierDTO == null) {
            error(msgs, "supplierCode", "errors.invalidSupplierCode");
        }
        
        //Check how lookup should work
        String fullParam = ConfigManager.getInstance().getConfiguration().getString("supplierParams.fullLookup");
        // Stays false when the setting is absent; only the exact string "true" turns it on, and
        // then the non-central checks below are skipped.
        boolean fullList = false;
        if (fullParam != null) {
            fullList = fullParam.equals("true");
        }


        // If supplier Price cannot be converted to a BigDecimal then invalid
        BigDecimal supPrice = null;
        // A null or non-numeric price makes the constructor throw, which is turned into a price
        // error: "12.50" parses, while "12,50" or a blank field is flagged.
        try {
            supPrice = new BigDecimal(buyingView.getSupplierPrice());
        } catch (Exception e) {
            error(msgs, "supplierPrice", "errors.invalidSupplierPrice");
        }

        // Other checks for non-central suppliers
        if (!buyingView.isCentralSupplier() && !fullList) {
            //Check pack quantity for when it has something in it
            if (buyingView.getPackQuantity() != null && buyingView.getPackQuantity().trim().length() > 0) {
                // Zero passes; only a negative pack quantity is flagged. Text that is not a number
                // is flagged as well.
                if (!GenericValidator.isDouble(buyingView.getPackQuantity().trim()) ||
                    Double.parseDouble(buyingView.getPackQuantity().trim()) < 0) {
                    error(msgs, "packQuantity", "errors.quantityGreaterThanZero");
                }
            }

            //Minimum Order Quantity
            if (buyingView.getMinimumOrderQuantity() != null && buyingView.getMinimumOrderQuantity().trim().length() > 0) {
                // Must be a whole number of at least 1, so "0" and "2.5" are rejected and "1"
                // passes; the isInt test comes first, so parseInt never sees bad text.
                if (!GenericValidator.isInt(buyingView.getMinimumOrderQuantity().trim()) ||
                    Integer.parseInt(buyingView.getMinimumOrderQuantity().trim()) < 1) {
                    error(msgs,
                        "minimumOrderQuantity",
                        "errors.minOrderQuantityGreaterThanZero");
                }
            }

            //Product Lead time
            if (buyingView.getProductLeadTime() != null && buyingView.getProductLeadTime().trim().length() > 0) {
                // Accepts zero and any positive integer; "-3" or "two" are flagged, and a blank
                // field skips the check entirely.
                if (!GenericValidator.isInt(buyingView.getProductLeadTime().trim()) ||
                    Integer.parseInt(buyingView.getProductLeadTime().trim()) < 0) {
                    error(msgs, "productLeadTime", "errors.leadTimeLessThanZero");
                }
            }

            //stop duplicates be adding to model only
            if( pm.anotherSupplierExists(buyingView.getSupplierCode(),
                    buyingView.getPackQuantity(),
                    buyingView.getCaseSize(),
                    buyingView.getSupplierPrice()))
            {
                // Raised when the model reports another supplier row that matches on code, pack
                // quantity, case size and price.
                error(msgs, "exception", "localProduct.buying.duplicateSupplier");
            }
            //End Validation

            if (!msgs.isEmpty()) {
                // Errors from this branch return here, so a non-central supplier reaches the later
                // checks only with every earlier check passed.
                saveErrors(request,msgs);
                return actionMapping.getInputForward();
            }
        }

        //Check pack quantity for when it has nothing in it
        if (buyingView.getPackQuantity() == null || buyingView.getPackQuantity().trim().length() < 1 ||
            !GenericValidator.isDouble(buyingView.getPackQuantity().trim()) ||
            Double.parseDouble(buyingView.getPackQuantity().trim()) < 0) {
            // Unlike the earlier check, this one also rejects a missing or blank pack quantity and
            // applies to central suppliers and full-lookup mode. On the non-central path an
            // invalid non-blank value has already returned, so here only the blank case can still
            // fail.
            error(msgs, "packQuantity", "errors.invalid", new String[] {"Quantity"});
        }

        //If this is a new supplier, make sure that there isn't an existing record
        //with the same supplier/sku combination
        if (msgs.isEmpty() && pm.isNewSupplier()) {
            SolPuopLink          solProdLinkPK = new SolPuopLink();

            OrganisationalUnitDTO storeOu = StrutsActionHelper.getStoreOrgu(request);
            OrganisationalUnitDTO companyOu = StrutsActionHelper.getCompanyOrgu(request);
            ISuppOrguLink suppOrguLink = SuppOrguLinkHome.create();

            // Must attempt to find a supp/orgu link, either with store or company ou
            SuppOrguLinkDTO suppOrguLinkDTO = null;
            // A supplier-to-organisational-unit link is sought for the store first; the company
            // unit is tried only when the store lookup returns null.
            suppOrguLinkDTO = suppOrguLink.findBySupplierAndOrgu(
                    supplierDTO.getPrimaryKey(),
                    storeOu.getPrimaryKey());

            if (suppOrguLinkDTO == null) {
                suppOrguLinkDTO = suppOrguLink.findBySupplierAndOrgu(
                        supplierDTO.getPrimaryKey(),
                        companyOu.getPrimaryKey());
            }

            // Primary keys are compared through their string forms. A match counts only when the
            // existing row has a non-blank supplier product code equal to the form's, so an
            // existing "X1" against an entered "X1" is a duplicate, while a blank existing code is
            // not. The first match ends the scan.
            boolean foundDuplicate = false;
            for (Iterator i = pm.getLiveSuppliers().iterator(); i.hasNext();) {
                SupplierDisplayer supplierDisplayer = (SupplierDisplayer) i.next();
                if (supplierDisplayer
                    .getSupplierDTO().getPrimaryKey().getStringRepresentation()
                    .equals(supplierDTO.getPrimaryKey().getStringRepresentation())) {
                    if (!GenericValidator.isBlankOrNull(supplierDisplayer.getSupplierProductCode()) &&
                        supplierDisplayer.getSupplierProductCode().equals(buyingView.getSupplierProductCode())
                        ) {
                        foundDuplicate = true;
                        break;
                    }
                }
            }
            if (foundDuplicate) {
                // Uses the same message key as the earlier duplicate check, so both cases show the
                // user one wording.
                error(msgs, "exception", "localProduct.buying.duplicateSupplier");
            }
            //END If this is a new supplier, make sure that there isn't an existing record
        }


        // This catches errors from the central and full-lookup paths, the pack quantity check and
        // the new-supplier scan.
        if (!msgs.isEmpty()) {
            saveErrors(request,msgs);
            return actionMapping.getInputForward();
        }

        pm.updateModelFromBuyingDetailTab(buyingView);

        // A "forward" parameter sends control to the tab bar's target; without it the default
        // "Success" page follows.
        if (request.getParameter("forward") != null) {
            return forwardFromTabBar(actionMapping, request);
        } else {
            return findForward(actionMapping, "Success");
        }
    }
}
