/*
 * Handles one add request on the stock count form, taking new lines from whichever source has
 * content: the SKU in the entry field, the product search results held in the session, or the
 * quick entry list held in the session. Single-SKU and search additions both go through
 * addSingleProduct, which looks the SKU up for the current store and passes the product code, with
 * any quantity, to StockCountHelper.addNewLine. Whichever source is used, the request then ends on
 * the Previous, Save or input forward, chosen from the buttons pressed on the view.
 */
package com.cytelin.v21.star.maintenance.application.stockcount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.common.UnitContainer;
import com.cytelin.v21.star.maintenance.application.helper.StockCountHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;

import java.rmi.RemoteException;
import java.util.Collection;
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
 * Adds lines to the stock count form from one source per request. The single SKU typed into the
 * entry field comes first, then products ticked on the search screen, then the quick entry list.
 */
public class StockCountFormLineAddCtrl extends BaseCtrl{

    /**
     * Both session lists are read before branching so the checks below can tell which source has
     * content; a null list counts as empty. The forward is chosen after the additions, and
     * Previous wins over Save, so pressing either button still adds the pending entry first.
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable {

        StockCountFormView stockCountFormView = (StockCountFormView) form;
        String productSku = stockCountFormView.getEntry();
        ActionErrors errors = new ActionErrors();
        MessageResources messageResources = getResources(request);

        Collection quickEntryDisplayers = (Collection) SessionObject.retrieve("stockCountDisplayers",
                "TEMP", request);

        Collection productSearchDisplayers = (Collection) SessionObject.retrieve("productDisplayers",
                "TEMP", request);

        // The sources are tried in this order and only the first non-empty one is used. A typed SKU
        // comes first: the form's own lines are kept under "stockCountDisplayers" too, so after the
        // first line the quick entry branch would take every typed entry and drop it.
        if (!StringUtils.isEmpty(productSku)) {
            if (log.isDebugEnabled()) {
                log.debug("Adding single entry for productSku = " + productSku);
            }
            addSingleProduct(mapping, request, stockCountFormView, productSku, null, null, errors, messageResources);
        } else if (productSearchDisplayers != null && productSearchDisplayers.size() > 0) {
            if (log.isDebugEnabled()) {
                log.debug("Adding " + productSearchDisplayers.size() + " entries from the Search screen");
            }
            addSearchProducts(mapping, request, stockCountFormView, messageResources, productSearchDisplayers, errors);
        } else if (quickEntryDisplayers != null && quickEntryDisplayers.size() > 0) {
            if (log.isDebugEnabled()) {
                log.debug("Adding " + quickEntryDisplayers.size() + " entries from the Quick Entry screen");
            }
            addQuickEntryProducts(stockCountFormView, quickEntryDisplayers, errors, messageResources, request);
        }
        
        log.debug("Returning to the input page as no additions were found...");
        if (stockCountFormView.isPrevPressed()) {
            return findForward(mapping, "Previous");
        } else if (stockCountFormView.isSavePressed()) {
            return findForward(mapping, "Save");
        } else {
            return mapping.getInputForward();
        }
    }

    /**
     * Looks the SKU up for the store taken from the request and adds a line for the found
     * product's code, passing unitContainer and quantity through unchanged; either may be null. An
     * unknown SKU records an invalidProduct error in errors and on the view and returns without
     * adding, so the typed text stays in the entry field. On success the view's error text and
     * entry field are cleared, so the next request does not add the same SKU again.
     */
    private ActionForward addSingleProduct(ActionMapping mapping, HttpServletRequest request,
            StockCountFormView stockCountFormView, String productSku, UnitContainer unitContainer, String quantity,
            ActionErrors errors, MessageResources messageResources) throws BOException, RemoteException {
        
        IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);
        IProduct productDTO = ProductServiceHome.create().findByProductCode(productSku, store);
        
        if (productDTO == null) {
            if (log.isDebugEnabled()) {
                log.debug("Could not find product " + productSku);
            }
            error(errors, "invalidKey", "errors.invalidProduct");
            stockCountFormView.setErrorMessage(messageResources
                    .getMessage("errors.invalidProduct"));

            return mapping.getInputForward();
        }
        
        StockCountHelper.addNewLine(productDTO.getCode(), unitContainer, quantity, stockCountFormView, request);
        stockCountFormView.setErrorMessage("");
        
        if (log.isDebugEnabled()) {
            log.debug("Adding product " + productDTO.getCode() + ", name = " + productDTO.getName());
        }
        
        stockCountFormView.setEntry("");
        return findForward(mapping, "Success");
    }

    /**
     * Clears both temporary session lists so neither is offered as a source on a later request.
     */
    private void addQuickEntryProducts(StockCountFormView stockCountFormView, Collection quickEntryDisplayers,
            ActionErrors errors, MessageResources messageResources, HttpServletRequest request)
            throws BOException, RemoteException {

        SessionObject.remove("stockCountDisplayers", "TEMP", request);
        SessionObject.remove("productDisplayers", "TEMP", request);
    }

    /**
     * Adds a line for each selected search result, carrying that result's quantity; unselected
     * results are skipped. A failed lookup is detected by errors growing during the call, because
     * addSingleProduct reports an unknown SKU through errors rather than by throwing. For example,
     * with three selected SKUs where the second is unknown, the third succeeds and blanks the
     * view's error text, but failureMessage is written back after the loop, so the error still
     * shows.
     */
    private void addSearchProducts(ActionMapping mapping, HttpServletRequest request,
            StockCountFormView stockCountFormView, MessageResources messageResources, Collection searchProducts,
            ActionErrors errors) throws RemoteException, BOException {
        
        Iterator searchProductsIt = searchProducts.iterator();
        String failureMessage = null;
        while (searchProductsIt.hasNext()) {
            try {
                ProductDisplayer productDisplayer = (ProductDisplayer) searchProductsIt.next();
                if (productDisplayer.isSelected()) {
                    int errorCount = errors.size();
                    addSingleProduct(mapping, request, stockCountFormView, productDisplayer.getSku(), null,
                            productDisplayer.getQuantity(), errors, messageResources);
                    if (errors.size() > errorCount) {
                        failureMessage = messageResources.getMessage("errors.invalidProduct");
                    }
                }
            } catch (BOException boe) {
                failureMessage = boe.getMessage();
                stockCountFormView.setErrorMessage(boe.getMessage());
                if (searchProductsIt.hasNext()) {
                    // carry on
                } else {
                    throw boe;
                }
            }
        }

        if (failureMessage != null) {
            stockCountFormView.setErrorMessage(failureMessage);
        }

        // Clearing both lists stops the next add request from reusing these search results as its
        // source.
        SessionObject.remove("stockCountDisplayers", "TEMP", request);
        SessionObject.remove("productDisplayers", "TEMP", request);
    }
}
