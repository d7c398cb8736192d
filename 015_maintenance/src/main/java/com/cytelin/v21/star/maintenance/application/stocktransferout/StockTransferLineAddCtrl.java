package com.cytelin.v21.star.maintenance.application.stocktransferout;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.common.CaseSizePrice;
import com.cytelin.v21.star.maintenance.application.helper.StockTransferHelper;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.ISellingCodeService;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;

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
 * Controller class for dealing with Stock Transfer Add actions. <br>
 * Used by StockTransferLineAdd .<br><br>
 */
public class StockTransferLineAddCtrl extends BaseCtrl {
    /**
     * Process the Stock Transfer Add Operations. <br>
     * <ul>
     * <li> Supports adding a single product (by barcode and by product code) and products selected in the search popup.
     * </ul><br>
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Throwable
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable {

        // Messages are only shown through the view's errorMessage and popup fields in the paths
        // below.
        ActionErrors errors = new ActionErrors();
        StockTransferOutView view = (StockTransferOutView) form;
        MessageResources messageResources = getResources(request);
        // Only the exact value "true" of the deleteMessageShown request parameter marks the delete
        // confirmation as already shown.
        String deleteMessage = request.getParameter("deleteMessageShown");
        boolean deleteMessageShown = false;
        // Pop-up state is cleared on every request so a pop-up from the last round trip is not
        // shown again; the Delete branch sets it anew when needed.
        view.setPopup("");
        view.setPopupMessage("");

        if (deleteMessage != null && deleteMessage.equals("true")) {
            deleteMessageShown = true;
        }
        // Previous Button pressed.
        if (view.isPrevPressed()) {
            return findForward(mapping, "Previous");
        }

        // Save Button pressed
        if (view.isSavePressed()) {
            return findForward(mapping, "Save");

        }

        // Delete Button pressed
        if (view.isDeletePressed()) {
            // The first Delete press shows the cancel confirmation pop-up; the request reaches
            // Delete only when the view's cancel message flag is set or the confirmation was
            // already shown.
            if (!view.isCancelMessage() && !deleteMessageShown) {
                view.setPopup("delete");
                view.setPopupMessage(messageResources.getMessage("stockTransferOut.messages.cancelMessage"));
                return findForward(mapping, "Popup"); // Go to popup.
            }
            return findForward(mapping, "Delete");
        }

        // Reached only when Previous, Save and Delete were not pressed, so a typed entry or search
        // selection is left unprocessed by those buttons.
        String productSku = view.getEntry();
        Collection productDisplayers = null;

        // Selections come from the view when returning from the search pop-up, otherwise from the
        // TEMP session entry; either may be null or empty.
        if (view.isFromSearchPopup()) {
            productDisplayers = view.getSearchProductDisplayers();
        }
        else {
            productDisplayers = (Collection) SessionObject.retrieve("productDisplayers", "TEMP", request);
        }

        // Single product.
        if ((productSku != null) && (!productSku.trim().equals(""))) {
            // Search type "1" treats the entry as a product code and "0" as a barcode; any other
            // type leaves the entry unused. getSearchType must not be null here.
            if (view.getSearchType().equalsIgnoreCase("1")){

                addSingleProduct(messageResources, view, productSku, null, null);
            }
            // Barcode.
                if (view.getSearchType().equalsIgnoreCase("0")){

                addSingleSelc(view, messageResources);
            }

        }

        // Otherwise handle the product displayers from the search popup.
        if (productDisplayers != null && productDisplayers.size() > 0) {
            // This runs even when a single entry was added above, so one request can add both.
            addSearchProducts(messageResources, productDisplayers, view);
        }

        // Once the product is added the user should initially see a blank entry
        // box.
        view.setEntry("");
        // The entry, the session copy and the pop-up selection are all cleared after adding, so
        // the same selection is not added again on the next submit.
        SessionObject.remove("productDisplayers", "TEMP", request);
        view.getSearchProductDisplayers().clear();
        view.setFromSearchPopup(false);

        if (!errors.isEmpty()) {
            saveErrors(request, errors);
            return mapping.getInputForward();
        }

        return findForward(mapping, "Success");
    }

    /**
     * Adds one product - to be called only when a single product is to be added, eg via barcode scan, or on product
     * popup selection.
     * 
     * @param messageResources
     * @param view
     * @param sku
     * @param csp
     * @param quantity
     * @throws RemoteException
     * @throws BOException
     */
    private void addSingleProduct(MessageResources messageResources, StockTransferOutView view, String sku,
            CaseSizePrice csp, String quantity) throws RemoteException, BOException {
        // The code is looked up only within the view's store; a null result is reported as an
        // invalid product by the overload below.
        IProduct product = ProductManagerHome.create().findByProductCode(sku, view.getStoreBE());

        addSingleProduct(messageResources, view, product, csp, quantity);
    }

    /**
     * Add a single product to the displayer list. This will also clear the messages screen.
     * 
     * @param messageResources
     * @param view
     * @param product
     * @param csp
     * @param quantity
     * @throws RemoteException
     * @throws BOException
     */
    private void addSingleProduct(MessageResources messageResources, StockTransferOutView view, IProduct product,
            CaseSizePrice csp, String quantity) throws RemoteException, BOException {
        // A missing product sets the error message and leaves the list unchanged.
        if (product == null) {
            view.setErrorMessage(messageResources.getMessage("errors.invalidProduct"));
        }
        else {
            // A successful add clears any earlier error and pop-up, so the screen reflects the
            // latest add.
            view.setErrorMessage("");
            view.setPopup("");
            Collection displayers = view.getList();
            displayers.add(StockTransferHelper.createNewDisplayer(view, messageResources, product, csp, quantity));
            view.setList(displayers);
        }
    }

    /**
     * Loop through the displayers previously returned from a product search and add the selected ones to the
     * transfer.
     * 
     * @param messageResources
     * @param searchProducts
     * @throws RemoteException
     * @throws BOException
     */
    private void addSearchProducts(MessageResources messageResources, Collection searchProducts,
            StockTransferOutView view) throws RemoteException, BOException {
        Iterator searchProductsIt = searchProducts.iterator();
        while (searchProductsIt.hasNext()) {
            ProductDisplayer productDisplayer = (ProductDisplayer) searchProductsIt.next();
            // Only ticked rows are added; each is looked up again by SKU with its chosen unit and
            // quantity, and a missing one sets the error message without stopping the loop.
            if (productDisplayer.isSelected()) {
                addSingleProduct(messageResources, view, productDisplayer.getSku(),
                        productDisplayer.getSelectedUnitContainer(), String.valueOf(productDisplayer.getQuantity()));
            }
        }
    }

    /**
     * Add a single SELC scan.
     * 
     * @param view
     */
    private void addSingleSelc(StockTransferOutView view, MessageResources messageResources) throws BOException,
            RemoteException {
        // Left pad barcode with zeros.
        String barcode = StringUtils.leftPad(view.getEntry(), 13, "0");
        // Barcodes are matched as 13 digits, e.g. "12345" becomes "0000000012345"; entries longer
        // than 13 are not shortened.
        ISellingCodeService service = SellingCodeServiceHome.create();
        RecordBlock recordBlock = service.searchByCodeOnly(barcode, 0, 1, -1);
        DeprecatedSellingCodeDTO sellingCodeDTO = null;

        // Only the first matching selling code is used; a null block, null records or no records
        // all count as not found.
        if (recordBlock != null) {
            Collection records = recordBlock.getRecords();
            if (records != null) {
                Iterator it = records.iterator();
                if (it.hasNext()) sellingCodeDTO = (DeprecatedSellingCodeDTO) it.next();
            }
        }

        // An unknown barcode is reported on screen and nothing is added.
        if (sellingCodeDTO == null) {
            if (log.isDebugEnabled()) log.debug("Could not find barcode: " + barcode);
            view.setErrorMessage(messageResources.getMessage("errors.barcodeNotFound"));
            return;
        }

        // Use the product id to retrieve the product.
        PrimaryKey productId = sellingCodeDTO.getProductKey();
        IProduct product = ProductServiceHome.create().findByPrimaryKey(productId, view.getStoreBE());
        // Unlike an unknown barcode, a selling code whose product cannot be loaded is thrown as a
        // BOException rather than shown as a screen message.
        if (product == null) {
            throw new BOException("Could not load product: " + productId);
        }
        
        addSingleProduct(messageResources, view, product,null,null /* No csp and quantity initially */);
    }
}
