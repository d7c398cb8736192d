/*
 * Struts action that adds lines to a return from the entry bar. After the Previous and Save flags
 * are checked, it takes search selections from the view when the search popup was used, and from
 * the session otherwise. It handles a non-blank entry as a SKU or a barcode according to the
 * search type, then adds each selected search result. addSingleProduct appends a line only when
 * the product exists and passes the supplier check for the view's supplier. Past the buttons, the
 * entry, both selection sources and the popup flag are cleared on every path.
 */
package com.cytelin.v21.star.maintenance.application.returns;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.AdviceNoteHelper;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;
import com.cytelin.v21.star.maintenance.service.product.IProductService;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.ISellingCodeService;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.ISupplierService;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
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

public class ReturnsEntryBarLineAddCtrl extends BaseCtrl {

    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Throwable {

        ActionErrors errors = new ActionErrors();
        ReturnsView view = (ReturnsView) form;

        // Previous resets the view before leaving. Save forwards with the view as it is.
        if (view.isPrevPressed()) {
            view.resetView();
            return findForward(mapping, "Previous");
        }

        if (view.isSavePressed()) {
            return findForward(mapping, "Save");
        }

        String productSku = view.getEntry();
        Collection displayers = view.getList();
        PrimaryKey storeOu = view.getStoreId();
        PrimaryKey companyOu = view.getCompanyId();

        MessageResources messageResources = getResources(request);

        Collection productDisplayers = null;
        // Only one source is read per post: the view's own search displayers after the popup, and
        // otherwise the list ReturnsEntryBarCtrl stored in the session.
        if (view.isFromSearchPopup()) {
            productDisplayers = view.getSearchProductDisplayers();
        } else {
            productDisplayers = (Collection) SessionObject.retrieve("productDisplayers", request);
        }

        ISupplierService supplierService = SupplierServiceHome.create();
        SupplierDTO supplierDTO = supplierService.fetchBySupplierCodeNoOrgu(view.getSupplierCode());
        
        // A blank or whitespace-only entry skips both lookups. Search type "1" reads the entry as
        // a SKU and "0" as a barcode, ignoring case. A null search type would throw here.
        if(productSku!=null && !productSku.trim().equals("")){
            if(view.getSearchType().equalsIgnoreCase("1")){
                addSingleProduct(messageResources, view, displayers, productSku, supplierDTO, storeOu, companyOu, errors, null, null);
            }
            if(view.getSearchType().equalsIgnoreCase("0")){
                addSingleSelc(view, messageResources, errors, supplierDTO);
            }
            
        }
        
        
        if (productDisplayers != null && productDisplayers.size() > 0) {
            addSearchProducts(messageResources, productDisplayers, view, displayers, supplierDTO, storeOu, companyOu, errors);
        }

        // The raw entry is copied to hiddenSku before the entry field is cleared.
        view.setHiddenSku(productSku);

        view.setEntry("");
        
        // Both selection sources are emptied after use, so a later post does not add them again.
        // getSearchProductDisplayers must not return null here, or clear() throws.
        SessionObject.remove("productDisplayers", request);
        view.getSearchProductDisplayers().clear();
        view.setFromSearchPopup(false);

        // errors gets entries here only from failed supplier checks. In that case the messages are
        // saved and the input page is shown again.
        if (!errors.isEmpty()) {
            saveErrors(request, errors);
            return mapping.getInputForward();
        } else {
            return findForward(mapping, "Success");
        }
    }

    /**
     * Adds one numbered line for a SKU. An unknown SKU sets an "unknown" popup with the
     * unknown-product message. A known product must pass isSupplierValid for the supplier, store
     * and company. If it fails, an error goes into ActionErrors under invalidProductSupplierKey,
     * the same message is set on the view, and no line is added.
     */
    private void addSingleProduct(
            MessageResources messageResources,
            ReturnsView view,
            Collection displayers,
            String sku,
            SupplierDTO supplierDTO,
            PrimaryKey storeOu,
            PrimaryKey companyOu,
            ActionErrors errors,
            String quantity,
            String selectedPuop) throws RemoteException, BOException{
        
        String invalidSupplier = messageResources.getMessage("errors.invalidProductSupplier");
        Collection duplicates = new ArrayList();
        boolean isMultiSizeDuplicate = false;
        if (duplicates.size() != 0 && !isMultiSizeDuplicate) {
            // If a duplicate is found then stop and jump to the duplicate line.
            Object[] array = duplicates.toArray();
            ReturnsLineDisplayer displayer = (ReturnsLineDisplayer) array[array.length - 1];
            int lineNo = displayer.getLineNum();
            String prodSKU = displayer.getSku();
            
            StringBuffer sb = new StringBuffer("select-");
            sb.append(lineNo);            
            sb.append("-");
            sb.append(prodSKU);
            
            view.setHidden(sb.toString());
        } else {
            DeprecatedProductDTO productDTO = ProductServiceHome.create().findByProductSku(sku);
            view.setErrorMessage("");
            if (productDTO == null) {
                view.setPopup("unknown");
                view.setPopupMessage(messageResources.getMessage("errors.unknownProduct"));
            } else {
                if (ProductServiceHome.create().isSupplierValid(supplierDTO, storeOu, companyOu, productDTO)) {
                    view.setErrorMessage("");
                    ReturnsLineDisplayer newDisplayer = new ReturnsLineDisplayer();
                    // Line numbers start at 1 and follow the list size, so a list of 3 lines gives
                    // the new line the number 4. displayers must not be null here.
                    newDisplayer.setLineNum(displayers.size() + 1);
                    displayers.add(newDisplayer);
                    view.setList(displayers);
                } else {
                    error(errors, "invalidProductSupplierKey", "errors.invalidProductSupplier");
                    view.setErrorMessage(invalidSupplier);
                }
            }
        }
    }
    
    /**
     * Adds each selected search result, with its quantity as a string (5 becomes "5"). A result
     * with a case size key also passes its selected case quantity joined to its unit code as text,
     * so 6 and "X" give "6X".
     */
    private void addSearchProducts(
            MessageResources messageResources,
            Collection searchProducts,
            ReturnsView view,
            Collection displayers,
            SupplierDTO supplierDTO,
            PrimaryKey storeOu,
            PrimaryKey companyOu,
            ActionErrors errors) throws RemoteException, BOException {
        Iterator i = searchProducts.iterator();
        while (i.hasNext()) {
            ProductDisplayer productDisplayer = (ProductDisplayer) i.next();
            if (productDisplayer.isSelected()) {
                if ( productDisplayer.getCaseSizeKey() == null ) {
                    addSingleProduct(messageResources, view, displayers, productDisplayer.getSku(), supplierDTO, storeOu, companyOu, errors,
                        String.valueOf(productDisplayer.getQuantity()), null);
                } else {
                    String selectedPuop = productDisplayer.getSelectedCaseQuantity() + productDisplayer.getSelectedCaseUnomCode();         
                    addSingleProduct(messageResources, view, displayers, productDisplayer.getSku(), supplierDTO, storeOu, companyOu, errors,
                        String.valueOf(productDisplayer.getQuantity()), selectedPuop);
                }
            }
        }
    }
    
    private void addSingleSelc(ReturnsView view, MessageResources messageResources, ActionErrors errors, SupplierDTO suppDTO) throws BOException, RemoteException {
        // The entry is left-padded with zeros to 13 characters, so "12345" becomes
        // "0000000012345". An entry of 13 or more characters stays as it is.
        String barcode = StringUtils.leftPad(view.getEntry(), 13, "0");

        // get the selling code associated with this barcode
        ISellingCodeService service = SellingCodeServiceHome.create();
        RecordBlock recordBlock = service.searchByCodeOnly(barcode, 0, 1, -1);

        DeprecatedSellingCodeDTO sellingCodeDTO = null;

        // Only the first record is taken. A null block, null records or an empty result all leave
        // sellingCodeDTO null.
        if (recordBlock != null) {
            Collection records = recordBlock.getRecords();
            if (records != null) {
                Iterator it = records.iterator();
                if (it.hasNext()) {
                    sellingCodeDTO = (DeprecatedSellingCodeDTO) it.next();
                }
            }
        }

        // A barcode that is not found puts the not-found message on the view and returns without
        // touching errors.
        if (sellingCodeDTO == null) {
            if (log.isDebugEnabled()) {
                log.debug("Could not find barcode: " + barcode);
            }
            view.setErrorMessage(messageResources.getMessage("errors.barcodeNotFound"));
            return;
        }
        
        PrimaryKey storeOu =  view.getStoreId();
        PrimaryKey companyOu = view.getCompanyId();
        
        PrimaryKey productId = sellingCodeDTO.getProductKey();
        IProductService prodService = ProductServiceHome.create();
        DeprecatedProductDTO dto = prodService.findByPrimaryKey(productId);
        // The SKU reached through the selling code's product key drives both the duplicate check
        // and the new line.
        String productSku = dto.getProductSku();

        
        // A SKU already listed is rejected unless the pack-size lookup gives at least two
        // entries. This lets a product with several pack sizes appear on more than one line.
        if ((view.getList() != null) && AdviceNoteHelper.isDuplicateProduct(view.getList(), productSku)) {
            // The pack sizes are fetched only when the SKU is already listed, so the first scan of
            // a product needs no pack-size lookup.
            Collection puops = ProductServiceHome.create().fetchPuopsAndPrices(suppDTO, storeOu, companyOu, dto, true);
            if (puops.size() < 2) {// check for multi size products
                view.setErrorMessage(messageResources.getMessage("errors.barcodeIsDuplicate"));
                return;
            }
        }

        // The barcode path passes no quantity and no pack.
        addSingleProduct(messageResources, view, view.getList(), productSku, suppDTO, storeOu, companyOu, errors, null, null);
    }
}
