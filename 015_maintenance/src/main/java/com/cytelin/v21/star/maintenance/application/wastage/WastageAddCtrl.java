/*
 * Adds wastage entries to the WastageView grid from one of three sources, chosen in process in a
 * fixed order: the single entry box, the Quick Entry displayers held in the session under
 * "stockAdjustmentDisplayers", or the search displayers under "productDisplayers". Each source has
 * its own helper that turns its input into StockAdjustmentDisplayer rows through view.addDisplayer
 * and forwards to "Success". The session collections are removed once used, so a later call falls
 * through to the next source or back to the input page.
 */
package com.cytelin.v21.star.maintenance.application.wastage;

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
import com.cytelin.v21.star.maintenance.application.stockadjustment.StockAdjustmentDisplayer;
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
 * Add product entry to the wastage information being captured. Entries are
 * added either from a single entry box, from the Quick Entry screen or from
 * the Search Screen.
 */
public final class WastageAddCtrl extends BaseCtrl
{
    /**
     * Only one source is handled per call. A non-empty entry box wins even when the session
     * collections hold rows, and those rows then stay in the session for a later call. Example:
     * entry "" with three Quick Entry displayers stored takes the Quick Entry branch, while entry
     * "123" with the same session state adds only product 123.
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable
    {
        WastageView view = (WastageView) form;
        ActionErrors errors = new ActionErrors();

        // The store and company org-unit keys are read once here and passed to every helper that
        // looks up products or builds displayers.
        HashMap ous = StrutsActionHelper.getStoreAndCompanyOrguKeys(request);
        PrimaryKey storeOu = (PrimaryKey) ous.get("storeOu");
        PrimaryKey companyOu = (PrimaryKey) ous.get("companyOu");
        MessageResources messageResources = getResources(request);

        String productSku = view.getEntry();
        Collection quickEntryDisplayers = (Collection) SessionObject.retrieve("stockAdjustmentDisplayers",
                request);
        Collection productSearchDisplayers = (Collection) SessionObject.retrieve("productDisplayers",
                request);

        // StringUtils.isEmpty treats null and "" as empty, so a blank entry moves on to the
        // session sources. A value made of spaces is not empty and goes to the single-product
        // lookup.
        if (!StringUtils.isEmpty(productSku))
        {
            if (log.isDebugEnabled())
            {
                log.debug("Adding single entry for productSku = " + productSku);
            }
            return addSingleProduct(view, productSku, storeOu, companyOu, errors, mapping, messageResources);

        }
        else if (quickEntryDisplayers != null && quickEntryDisplayers.size() > 0)
        {
            if (log.isDebugEnabled())
            {
                log.debug("Adding " + quickEntryDisplayers.size() + " entries from the Quick Entry screen");
            }
            return addQuickEntryProducts(view, quickEntryDisplayers, storeOu, companyOu, errors, mapping,
                    messageResources, request);

        }
        else if (productSearchDisplayers != null && productSearchDisplayers.size() > 0)
        {
            if (log.isDebugEnabled())
            {
                log.debug("Adding " + productSearchDisplayers.size() + " entries from the Search screen");
            }
            return addSearchProducts(view, productSearchDisplayers, storeOu, companyOu, errors, mapping,
                    messageResources, request);
        }

        // Reached when the entry is empty and neither session collection holds any element.
        log.debug("Returning to the input page as no additions were found...");
        return mapping.getInputForward();
    }

    /**
     * Resolves the typed code to a product, checks that the product records stock and appends one
     * displayer. On any failure it sets an error message on the view and returns to the input page
     * without adding a row.
     */
    private ActionForward addSingleProduct(WastageView view, String code, PrimaryKey storeOu, PrimaryKey companyOu,
            ActionErrors errors, ActionMapping mapping, MessageResources messageResources) throws BOException,
            RemoteException
    {

        DeprecatedProductDTO productDTO = null;
        String sellingCode = null;
        // When the view reports neither search type, productDTO stays null and the invalid-product
        // error below is returned.
        if (view.isProductCodeSearchType())
        {
            productDTO = ProductServiceHome.create().findByProductSku(code);
        }
        else if (view.isSellingCodeSearchType())
        { // selling code has been used instead of the sku
            // The selling code is padded before the lookup, and the padded form is kept in
            // sellingCode so the later findByCode call uses the same value.
            code = FuturePricesHelper.padBarcode(code);
            productDTO = StockAdjustmentHelper.findProductBySellingCode(storeOu, companyOu, code);
            sellingCode = code;
        }

        if (productDTO == null)
        {
            if (log.isDebugEnabled())
            {
                log.debug("Could not find product " + code);
            }
            error(errors, "invalidKey", "errors.invalidProduct");

            view.setErrorMessage(messageResources.getMessage("errors.invalidProduct"));

            return mapping.getInputForward();
        }

        if (log.isDebugEnabled())
        {
            log.debug("Adding product " + productDTO.getProductSku() + ", name = " + productDTO.getProductName());
        }

        // The product is fetched again as an IProduct for the store because the stock-recording
        // check and displayer creation work on that form, not on the DTO.
        IOrganisationalUnitBE store = OrganisationalUnitHome.create().fetchOrgUnitBE(storeOu);
        IProduct product = ProductServiceHome.create().findByProductCode(productDTO.getProductSku(), store);

        // Products that do not record stock are rejected with errors.invalidStockType, unlike the
        // search path, which skips them silently.
        if (!product.isStockRecording())
        {
            error(errors, "invalidKey", "errors.invalidStockType");

            view.setErrorMessage(messageResources.getMessage("errors.invalidStockType"));

            return mapping.getInputForward();
        }

        // The product-code path builds the displayer from the product alone. The selling-code path
        // also looks up the product's selling code record and passes it in.
        if (view.isProductCodeSearchType())
        {
            view.addDisplayer(StockAdjustmentHelper.createStockAdjustmentDisplayer(product, storeOu, companyOu));
        }
        else
        {
            ISellingCodeService sellingCodeService = SellingCodeServiceHome.create();
            DeprecatedSellingCodeDTO sellingCodeDTO = sellingCodeService.findByCode(productDTO.getPrimaryKey(),
                    sellingCode);
            view.addDisplayer(StockAdjustmentHelper.createStockAdjustmentDisplayer(product, storeOu, companyOu,
                    sellingCodeDTO));
        }

        // Clearing the entry stops the next request from taking the single-entry branch again and
        // adding the same product twice.
        view.setEntry("");
        return findForward(mapping, "Success");
    }

    /**
     * Copies the Quick Entry displayers into the view as they are, with no product lookup or
     * stock-recording check.
     */
    private ActionForward addQuickEntryProducts(WastageView view, Collection quickEntryDisplayers, PrimaryKey storeOu,
            PrimaryKey companyOu, ActionErrors errors, ActionMapping mapping, MessageResources messageResources,
            HttpServletRequest request)
    {

        Iterator it = quickEntryDisplayers.iterator();
        while (it.hasNext())
        {
            StockAdjustmentDisplayer displayer = (StockAdjustmentDisplayer) it.next();

            view.addDisplayer(displayer);
            log.debug("Added product from Quick Entry screen: " + displayer.getProductDescription());
        }

        // Removing the collection after copying stops the next Add request from appending the same
        // rows again.
        SessionObject.remove("stockAdjustmentDisplayers", request); // remove after
                                                                    // using

        return findForward(mapping, "Success");
    }

    /**
     * Adds a row for each selected search result whose product records stock, carrying over its
     * chosen unit container and quantity. Unselected results and products that do not record stock
     * are dropped without an error.
     */
    private ActionForward addSearchProducts(WastageView view, Collection productSearchDisplayers, PrimaryKey storeOu,
            PrimaryKey companyOu, ActionErrors errors, ActionMapping mapping, MessageResources messageResources,
            HttpServletRequest request) throws BOException, RemoteException
    {

        Iterator it = productSearchDisplayers.iterator();
        while (it.hasNext())
        {
            ProductDisplayer productDisplayer = (ProductDisplayer) it.next();
            if (productDisplayer.isSelected())
            {
                IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);
                IProduct product = ProductServiceHome.create().findByProductCode(productDisplayer.getSku(), store);
                if (!product.isStockRecording())
                {
                    continue;
                }
                StockAdjustmentDisplayer displayer = StockAdjustmentHelper.createStockAdjustmentDisplayer(product,
                        productDisplayer.getSelectedUnitContainer(), storeOu, companyOu, null);
                displayer.setQuantity(productDisplayer.getQuantity());

                view.addDisplayer(displayer);
                log.debug("Added product from Product Search screen: " + productDisplayer.getSku());

            }
        }

        // All search results are discarded after use, including unselected ones, so a repeat Add
        // does not add them again.
        SessionObject.remove("productDisplayers", request); // remove after using

        return findForward(mapping, "Success");
    }

}
