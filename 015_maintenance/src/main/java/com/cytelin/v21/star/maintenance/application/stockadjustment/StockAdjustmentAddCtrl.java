package com.cytelin.v21.star.maintenance.application.stockadjustment;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.FuturePricesHelper;
import com.cytelin.v21.star.maintenance.application.helper.StockAdjustmentHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.ISellingCodeService;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * Action class for adding products to a stock adjustment record.
 *
 */
public final class StockAdjustmentAddCtrl extends BaseCtrl {

    /**
     * @see com.cytelin.v21.star.framework.application.BaseCtrl
     *   #process(org.apache.struts.action.ActionMapping,
     *      org.apache.struts.action.ActionForm,
     *      javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Throwable {
        
        // Every addition goes onto this view's displayer collection, and line numbers are derived
        // from that collection's size.
        StockAdjustmentView view = (StockAdjustmentView) form;
        ActionErrors errors = new ActionErrors();
        // The store and company keys are read from this map under "storeOu" and "companyOu" and
        // passed to the single-entry and search lookups.
        HashMap ous = StrutsActionHelper.getStoreAndCompanyOrguKeys(request);
        PrimaryKey storeKey = (PrimaryKey) ous.get("storeOu");
        PrimaryKey companyKey = (PrimaryKey) ous.get("companyOu");
        MessageResources messageResources = 
               super.getResources(request);
        
        // See which button was pressed, and find the relevant data.
        //
        String productSku = view.getEntry();
        
        // Each request handles only one source: a typed entry, then Quick Entry results, then
        // Product Search results. A source that is not handled stays in the session for a later
        // request.
        Collection quickEntryDisplayers = (Collection) 
            SessionObject.retrieve(
                    "stockAdjustmentDisplayers", 
                    request);
        
        Collection productSearchDisplayers = (Collection) 
            SessionObject.retrieve(
                "productDisplayers", 
                request);
             
        // Place the entry/entries on the main grid.
        //
        if (!StringUtils.isEmpty(productSku)) {
            if (log.isDebugEnabled()) {
                log.debug("Adding single entry for productSku = " 
                          + productSku);
            }
            // The typed entry is cleared only once a product is added. On an error it stays on the
            // screen.
            return addSingleProduct(view, productSku, 
                        storeKey, companyKey, errors, 
                        mapping, messageResources);
        } else if (quickEntryDisplayers != null 
                   && quickEntryDisplayers.size() > 0) {
            if (log.isDebugEnabled()) {
                log.debug("Adding " + quickEntryDisplayers.size() 
                          + " entries from the Quick Entry screen");
            }
            return addQuickEntryProducts(view, quickEntryDisplayers, 
                        mapping, request);
        } else if (productSearchDisplayers != null 
                   && productSearchDisplayers.size() > 0) {
            if (log.isDebugEnabled()) {
                log.debug("Adding " + productSearchDisplayers.size() 
                          + " entries from the Search screen");
            }
            return addSearchProducts(view, 
                        productSearchDisplayers, storeKey, companyKey, 
                        errors, mapping, messageResources, request);
        } else {
            // No additions were found, so go back to the input page.
            //
            log.debug("Returning to the input page as no additions "
                    + "were found...");
            // Nothing was added. The "FUEL" filter is the only case that reports an error; any
            // other filter returns to the input page without a message.
            if (view.getGlobalDataFilter() != null 
                && view.getGlobalDataFilter().equals("FUEL")) {
                error(errors, "invalidKey", 
                      "errors.invalidTankLocation");
                view.setErrorMessage(messageResources.getMessage(
                "errors.invalidTankLocation"));
            }
            return mapping.getInputForward();
        }

    }

    /**
     * Updates the grid with the given product SKU on the stock
     * adjustment screen.
     *
     * @param view The StockAdjustmentView.
     * @param code The product code to add.
     * @param storeOu The PK for the current store.
     * @param companyOu The PK for the current company.
     * @param errors ActionErrors used to report errors.
     * @param mapping The ActionMapping passed into the ctrl.
     * @param messageResources The message resources.
     * @return ActionForward The logical forward to proceed.
     * @throws BOException If there was a problem finding the product.
     * @throws RemoteException If there was a technical problem.
     */
    private ActionForward addSingleProduct(
            StockAdjustmentView view, 
            String code, 
            PrimaryKey storeOu, 
            PrimaryKey companyOu, 
            ActionErrors errors, 
            ActionMapping mapping,
            MessageResources messageResources) throws BOException, RemoteException {
  
        DeprecatedProductDTO productDTO = null;
        String sellingCode = null;
        
        // If neither search type is set, productDTO stays null and the user gets the invalid
        // product error.
        if (view.isProductCodeSearchType()) {
            productDTO = ProductServiceHome.create().
                        findByProductSku(code);
        } else if (view.isSellingCodeSearchType()) {
            // Pad out the barcode to the required length.
            code = FuturePricesHelper.padBarcode(code);
            // The padded code is kept in sellingCode, so the selling-code lookup below uses the
            // same value that found the product.
            productDTO = StockAdjustmentHelper.findProductBySellingCode(
                    storeOu, companyOu, code);
            sellingCode = code;
        }
        
        if (productDTO == null) {
            if (log.isDebugEnabled()) {
                log.debug("Could not find product " + code);
            }
            error(errors, "invalidKey", 
                  "errors.invalidProduct");
            view.setErrorMessage(
                    messageResources.getMessage("errors.invalidProduct"));                    
            return mapping.getInputForward();
        }

        if (log.isDebugEnabled()) {
            log.debug("Adding product " 
                      + productDTO.getProductSku() 
                      + ", name = " + productDTO.getProductName());
        }
        
        // The product is fetched again as an IProduct against the store BE. The stock-recording
        // check and the displayer both use this object.
        IOrganisationalUnitBE store = 
            OrganisationalUnitHome.create().fetchOrgUnitBE(storeOu);
        
        IProduct product = ProductServiceHome.create().
                            findByProductCode(productDTO.getProductSku(), store);
        
        // Only stock-recording products can be added to the
        // stock adjust screen.
        if (!product.isStockRecording()) {
            error(errors, "invalidKey", 
                  "errors.invalidStockType");
            view.setErrorMessage(
                    messageResources.getMessage("errors.invalidStockType"));                    
            return mapping.getInputForward();
        } 
    
        // Add the product to the screen           
        StockAdjustmentDisplayer sadjDisplayer = null;
        // The line number is taken before addDisplayer. For example, with 3 rows on the grid the
        // new row is line 4.
        int nextLineNo = getNextLineNo(view);
        if (view.isProductCodeSearchType()) {
            sadjDisplayer = StockAdjustmentHelper.createStockAdjustmentDisplayer(
                    product, storeOu, companyOu);
            sadjDisplayer.setLineNumber(nextLineNo);
            view.addDisplayer(sadjDisplayer);
        } else {
            // Need to set the selling code on the displayer
            // and the unit container (with the correct unit factor).
            ISellingCodeService sellingCodeService = SellingCodeServiceHome.create();
            
            DeprecatedSellingCodeDTO sellingCodeDTO = sellingCodeService.findByCode(
                        productDTO.getPrimaryKey() , sellingCode);
            
            sadjDisplayer = StockAdjustmentHelper.createStockAdjustmentDisplayer(
                    product, storeOu, companyOu, sellingCodeDTO);
            sadjDisplayer.setLineNumber(nextLineNo);
            view.addDisplayer(sadjDisplayer);          
        }

        // This clears the entry. A typed entry takes precedence over the other sources, so a value
        // left here would add the same product again on the next submit.
        view.setEntry("");

        return findForward(mapping, "Success");
    }

    /**
     * Updates the grid with products that have just been created
     * in the Quick Entry screen.
     *
     * @param view The StockAdjustmentView.
     * @param quickEntryDisplayers A collection of StockAdjustmentDisplayers
     *      The collection is expected to contain newly created 
     *      StockAdjustmentDisplayers - partially filled in - that the
     *      user created on the Quick Entry Screen.
     * @param mapping The ActionMapping passed into the ctrl.
     * @param request The HttpServletRequest passed into the ctrl.
     * @return ActionForward The logical forward to proceed.
     */
    private ActionForward addQuickEntryProducts(
            StockAdjustmentView view,
            Collection quickEntryDisplayers,
            ActionMapping mapping,
            HttpServletRequest request) {
        
        // Line numbers go up as each row is added. For example, with 2 existing rows, three quick
        // entries become lines 3, 4 and 5. These displayers are used as they are, with no
        // stock-recording check.
        for (Iterator it = quickEntryDisplayers.iterator(); it.hasNext();) {
            StockAdjustmentDisplayer displayer = 
                (StockAdjustmentDisplayer) it.next();
            int nextLineNo = getNextLineNo(view);
            displayer.setLineNumber(nextLineNo);
            view.addDisplayer(displayer);
            log.debug("Added product from Quick Entry screen: " 
                      + displayer.getProductDescription());
        }
        
        // The products are added so remove the collection from the session.
        SessionObject.remove(
                "stockAdjustmentDisplayers", 
                request);
        
        return findForward(mapping, "Success");
    }
    
    /**
     * Updates the grid with products that have just been selected
     * from the Product Search screen.
     *
     * @param view The StockAdjustmentView.
     * @param productSearchDisplayers A collection of ProductDisplayers
     *      from the Product Search Screen.
     * @param storeOu The PK for the current store.
     * @param companyOu The PK for the current company.
     * @param errors ActionErrors used to report errors.
     * @param mapping The ActionMapping passed into the ctrl.
     * @param messageResources The message resources.
     * @param request The HttpServletRequest passed into the ctrl.
     * @return ActionForward The logical forward to proceed.
     */
    private ActionForward addSearchProducts(
            StockAdjustmentView view,
            Collection productSearchDisplayers,
            PrimaryKey storeOu,
            PrimaryKey companyOu,
            ActionErrors errors,
            ActionMapping mapping,
            MessageResources messageResources,
            HttpServletRequest request
            ) 
            throws BOException, RemoteException {

        // Only selected rows are added. Rows that are not stock recording are skipped with no
        // error reported.
        for (Iterator productSearchDisplayersIt = 
            productSearchDisplayers.iterator();
        productSearchDisplayersIt.hasNext();) {
        
            ProductDisplayer productDisplayer = 
                (ProductDisplayer) productSearchDisplayersIt.next();

            if (productDisplayer.isSelected()) {         
                // The store is fetched again for every selected row.
                IOrganisationalUnitBE store = StrutsActionHelper.getStore(
                        request);
                IProduct product =  ProductServiceHome.create().
                            findByProductCode(productDisplayer.getSku(), store);
                
                // Products that are not stock recording can't be added
                // to the stock adjust screen - skip if so.
                if (!product.isStockRecording()) {
                    continue;
                }
                
                // The displayer is built with null as its last argument. The selling code is then
                // set below from the search row.
                StockAdjustmentDisplayer displayer =  
                    StockAdjustmentHelper.createStockAdjustmentDisplayer(
                            product, 
                            productDisplayer.getSelectedUnitContainer(), 
                            storeOu, companyOu, null);
          
                // Overwrite the quantity, location and selling code on
                // the displayer with the values from the search screen.
                displayer.setQuantity(
                        productDisplayer.getQuantity());
                displayer.setLocationRef(
                        productDisplayer.getLocationRef());
                displayer.setSellingCode(
                        productDisplayer.getSellingCode());
                
                
                int nextLineNo = getNextLineNo(view);
                displayer.setLineNumber(nextLineNo);
                
                view.addDisplayer(displayer);
            
                log.debug("Added product from Product Search screen: " 
                        + productDisplayer.getSku());
            }
        }

        // The search results are removed even if no row was added, so unselected and skipped rows
        // are discarded.
        SessionObject.remove(
                "productDisplayers", 
                request);
        
        
        return findForward(mapping, "Success");
    }
    
    /**
     * Get the line number to use for the line number column on the
     * grid.
     * @param view The StockAdjustmentView.
     * @return int The next free line number.
     */
    private int getNextLineNo(StockAdjustmentView view) {
        // The next number is the row count plus one, not the highest line number in use. For
        // example, 4 rows give 5.
        Collection lines = view.getDisplayers();
        return lines.size() + 1;
    }
}
