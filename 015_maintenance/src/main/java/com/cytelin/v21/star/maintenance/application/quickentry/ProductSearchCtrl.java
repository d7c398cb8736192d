/*
 * Runs a quick-entry product search by sku or name and builds the product lines for the search
 * results form. Display flags come from request parameters, and the read-only product service
 * supplies the matching records for the store. A record is kept only when a supplier is found for
 * it and OrderHelper.allowProduct accepts that supplier, the store and the full product. The kept
 * lines carry the parsed format constant and are stored under productDisplayers, which the update
 * and toggle controllers read. When the service reports too many results, an error is saved and an
 * empty list is shown.
 */
package com.cytelin.v21.star.maintenance.application.quickentry;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.domain.TooManyResultsException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.readonly.ProductReadOnlyServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierDisplayer;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierHelper;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.readonly.ProductReadOnlyDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The product search controller.
 */
public class ProductSearchCtrl extends BaseCtrl {
    /**
     * Process the request.
     */
    @SuppressWarnings("rawtypes")
    protected ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Throwable {
        SearchResultsView view = (SearchResultsView) form;

        String suppCode = request.getParameter("supplierCode");
        String showQuantity = request.getParameter("showQuantity");
        String showCaseSize = request.getParameter("showCaseSize");
        String formatConstant = request.getParameter("formatConstant");
        String showMargin = request.getParameter("showMargin");
        String showSupplierProductCode = request
                .getParameter("showSupplierProductCode");
        String showCost = request.getParameter("showCost");

        // A missing flag defaults to "false". The equals tests below are case-sensitive, so only
        // the exact lowercase "true" turns a flag on; "TRUE" leaves it off.
        if (showMargin == null) {
            showMargin = "false";
        }

        if (showSupplierProductCode == null) {
            showSupplierProductCode = "false";
        }

        if (showCost == null) {
            showCost = "false";
        }

        if (showCost.equals("true")) {
            view.setShowCost(true);
        } 
        else {
            view.setShowCost(false);
        }

        if (showSupplierProductCode.equals("true")) {
            view.setShowSupplierProductCode(true);
        } 
        else {
            view.setShowSupplierProductCode(false);
        }

        if (showMargin.equals("true")) {
            view.setShowMargin(true);
        } 
        else {
            view.setShowMargin(false);
        }

        int formatConstantInt = 0;

        // A null, empty or non-numeric parameter becomes 0, since parseInt throws
        // NumberFormatException for each of these.
        try {
          formatConstantInt = Integer.parseInt(formatConstant);
        }
        catch (NumberFormatException nfe) {
          formatConstantInt = 0;
        }
        
        // The Boolean(String) constructor yields true for "true" in any letter case and false for
        // null or anything else, so "TRUE" shows quantity although it would not show cost.
        Boolean showQuantityBool = new Boolean(showQuantity);
        view.setShowQuantity(showQuantityBool);
        
        Boolean showCaseSizeBool = new Boolean(showCaseSize);
        view.setShowCaseSize(showCaseSizeBool);
        
        //Always make sure that the allSelected is false
        view.setAllSelected(false);

        // The store unit limits the product search, the supplier lookup and the allowProduct
        // check.
        IOrganisationalUnitBE storeOu = StrutsActionHelper.getStore(request);
        Collection productDisplayers = new ArrayList();

        // Get the criteria from the request
        String criteria = request.getParameter("criteria");
        RecordBlock rb = null;
        try {
        	// search by sku or name, no row limit
        	rb = ProductReadOnlyServiceHome.create()
                    .fetchProductsByPartialSkuOrName(3,
                            criteria, criteria, storeOu, 1, -1);
        } catch(TooManyResultsException tmre) {
        	// The message is filled with the count the service returned and the maximum it allows,
        	// for example 600 and 500. Storing the empty list replaces any earlier search's lines
        	// in the session.
        	ActionErrors ae = new ActionErrors();
        	error(ae,"errMsg","errors.tooManyResults",new String[] {Integer.toString(tmre.getNumberOfResultsReturned()),Integer.toString(tmre.getMaxAllowable())});
	        saveErrors(request,ae);
	        view.setList(productDisplayers);
	        SessionObject.store("productDisplayers", "TEMP",
                    productDisplayers, request);
	        return findForward(mapping, "Success");
        }

        // When the service returns a null block, neither setList nor the session store runs, so
        // the form and session keep whatever they held before.
        if (null != rb) {
            Collection dtos = rb.getRecords();

            Iterator iterator = dtos.iterator();
            ProductReadOnlyDTO productDTO = null;
            SupplierDTO supplierDTO = null;
            
            while (iterator.hasNext()) {
                productDTO = (ProductReadOnlyDTO) iterator
                        .next();
                // The supplier is reset for each product so that one found for the previous
                // product is never reused.
                supplierDTO = null;

                // With a non-blank supplier code, that same supplier is fetched again for every
                // product; without one, each product's main supplier is looked up instead.
                if (suppCode != null && suppCode.trim().length() > 0) {
                    supplierDTO = SupplierServiceHome.create()
                            .fetchBySupplierCode(storeOu, suppCode);
                    
                } 
                else {
                    SupplierDisplayer supplierDisplayer = SupplierHelper
                            .getMainSupplierDisplayer(productDTO.getName(),
                                    productDTO.getPrimaryKey(), storeOu, null);

                    if (null == supplierDisplayer) {
                        // Log a warning and skip the product rather than
                        // raising an error
                        if (log.isWarnEnabled()) {
                            log.warn("No supplier displayer was able to be created"
                                    + " for Product Sku = " + productDTO.getSku());
                        }
                        // A product without a main supplier is left out of the results instead of
                        // ending the whole search.
                        continue;
                    }
                    else {
                        supplierDTO = supplierDisplayer.getSupplierDTO();
                    }
                }
                
                // The full product record is loaded because allowProduct takes it, not the
                // read-only record.
                DeprecatedProductDTO pDTO = ProductServiceHome.create().findByPrimaryKey(productDTO.getPrimaryKey());
                
                // A null supplier, or one that allowProduct rejects, drops the product from the
                // results.
                if (supplierDTO != null && 
                        OrderHelper.allowProduct(supplierDTO, storeOu, pDTO)) {
                    ProductDisplayer productDisplayer = OrderHelper
                            .createProductDisplayer(productDTO, storeOu);
                    // Every kept line gets the same format constant, 0 when the parameter did not
                    // parse.
                    productDisplayer.setFormatConstant(formatConstantInt);
                    productDisplayers.add(productDisplayer);
                }
            }

      view.setList(productDisplayers);

            SessionObject.store("productDisplayers", "TEMP",
                    productDisplayers, request);
        }

        return findForward(mapping, "Success");
    }
}
