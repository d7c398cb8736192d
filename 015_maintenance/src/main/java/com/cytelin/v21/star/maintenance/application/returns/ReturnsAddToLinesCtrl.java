/*
 * Struts action that adds lines to the return held in the returns view. The Previous, Save and
 * Delete flags are checked first, and each leaves through its own forward. Otherwise a non-blank
 * entry is handled as a SKU or as a barcode, depending on the view's search type. Every selected
 * product from a search, read from the session, is then added too. Both paths end in
 * addSingleProduct, which builds a full product model and, through ReturnsHelper, turns it into a
 * line on the view's list.
 */
package com.cytelin.v21.star.maintenance.application.returns;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.ReturnsHelper;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;
import com.cytelin.v21.star.maintenance.application.prod.ProductModel;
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

public class ReturnsAddToLinesCtrl extends BaseCtrl {

    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Throwable {

        ReturnsView view = (ReturnsView) form;

        // Previous is the only button that resets the view. The checks run in this order, so if
        // several flags are set, Previous wins, then Save, then Delete.
        if (view.isPrevPressed()) {
            view.resetView();
            return findForward(mapping, "Previous");
        }

        if (view.isSavePressed()) {
            return findForward(mapping, "Save");
        }

        if (view.isDeletePressed()) {
            return findForward(mapping, "Delete");
        }

        

        // These are the search results that ReturnsEntryBarCtrl stored under this key. They are
        // added below, after any typed entry.
        Collection productDisplayers = (Collection) SessionObject.retrieve("productDisplayers", request);

        ActionErrors errors = new ActionErrors();
        MessageResources messageResources = getResources(request);

        String productSku = view.getEntry();
        PrimaryKey storeOu = view.getStoreId();
        PrimaryKey companyOu = view.getCompanyId();
        
        ISupplierService supplierService = SupplierServiceHome.create();
        SupplierDTO supplierDTO = supplierService.fetchBySupplierCodeNoOrgu(view.getSupplierCode());

        // A blank or whitespace-only entry skips both lookups. Search type "1" reads the entry as
        // a SKU and "0" as a barcode, ignoring case. Any other value adds nothing, and a null
        // search type would throw here.
        if (productSku != null && !productSku.trim().equals("")) {
            if(view.getSearchType().equalsIgnoreCase("1")){
                addSingleProduct(messageResources, view, view.getList(), productSku, supplierDTO, storeOu, companyOu, errors, null, null,
                    null);
            }        
            if(view.getSearchType().equalsIgnoreCase("0")){
                addSingleSelc(view, messageResources, errors, supplierDTO);
            }
            
        }
        
        

        if (productDisplayers != null && productDisplayers.size() > 0) {
            addSearchProducts(messageResources, productDisplayers, view, view.getList(), supplierDTO, storeOu, companyOu, errors);
            // added once: the next post does not add the same search selections again
            SessionObject.remove("productDisplayers", request);
        }

        // The entry is cleared on every path past the buttons, so the page comes back with an
        // empty entry field.
        view.setEntry("");

        // The add methods share this ActionErrors. If it holds anything, the messages are saved
        // and the input page is shown again.
        if (!errors.isEmpty()) {
            saveErrors(request, errors);
            return mapping.getInputForward();
        } else {
            return findForward(mapping, "Success");
        }
    }

    /**
     * Adds one line for a SKU. An unknown SKU sets an "unknown" popup with the unknown-product
     * message and adds nothing. A known product gets a ProductModel for the store and company,
     * which is created and then filled for that product, in that order. A PersistenceException
     * from either step is rethrown as a BOException with the same message. ReturnsHelper then
     * builds the line displayer from the view, product, model and quantity. A non-null sellingCode
     * is set on it, and it is appended to displayers, which is set back on the view.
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
            String selectedPuop,
            String sellingCode) throws RemoteException, BOException{
        
        String invalidSupplier = messageResources.getMessage("errors.invalidProductSupplier");
            DeprecatedProductDTO productDTO = ProductServiceHome.create().findByProductSku(sku);
            ProductModel pm = new ProductModel(storeOu,companyOu);
            view.setErrorMessage("");
            if (productDTO == null) {
                view.setPopup("unknown");
                view.setPopupMessage(messageResources.getMessage("errors.unknownProduct"));
            }
            else {
                view.setErrorMessage(""); 
                try {
                    pm.createNewModel();
                    pm.populateEntireModel(storeOu,companyOu,productDTO.getPrimaryKey());
                    } catch (PersistenceException e) {
                        throw new BOException(e.getMessage());
                    }
                    ReturnsLineDisplayer newDisplayer = ReturnsHelper.createLineDisplayer(view, productDTO, pm, quantity);
                    if (sellingCode != null) {
                        newDisplayer.setSellingCode(sellingCode);
                    }
                    displayers.add(newDisplayer);
                    view.setList(displayers);
                }
            
    }
    
    /**
     * Adds each selected search result, with its quantity turned into a string (5 becomes "5"). A
     * result without a case size key passes no pack. A result with a key passes its selected case
     * quantity joined to its unit code as text, so 6 and "X" give "6X".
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
                        String.valueOf(productDisplayer.getQuantity()), null, null);
                } else {
                    String selectedPuop = productDisplayer.getSelectedCaseQuantity() + productDisplayer.getSelectedCaseUnomCode();         
                    addSingleProduct(messageResources, view, displayers, productDisplayer.getSku(), supplierDTO, storeOu, companyOu, errors,
                        String.valueOf(productDisplayer.getQuantity()), selectedPuop, null);
                }
            }
        }
    }
    
    /**
     * Handles the entry as a barcode by left-padding it with zeros to 13 characters, so "12345"
     * becomes "0000000012345". An entry of 13 or more characters is left as it is.
     */
    private void addSingleSelc(ReturnsView view, MessageResources messageResources, ActionErrors errors, SupplierDTO suppDTO) throws BOException, RemoteException {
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

        // A barcode that is not found puts the not-found message on the view and returns. Nothing
        // goes into errors, so this alone does not send the user back to the input page.
        if (sellingCodeDTO == null) {
            if (log.isDebugEnabled()) {
                log.debug("Could not find barcode: " + barcode);
            }
            view.setErrorMessage(messageResources.getMessage("errors.barcodeNotFound"));
            return;
        }
        
        PrimaryKey storeOu =  view.getStoreId();
        PrimaryKey companyOu = view.getCompanyId();
        
        // The SKU is reached through the selling code's product key, and both the duplicate check
        // and the new line use it.
        PrimaryKey productId = sellingCodeDTO.getProductKey();
        IProductService prodService = ProductServiceHome.create();
        DeprecatedProductDTO dto = prodService.findByPrimaryKey(productId);
        String productSku = dto.getProductSku();

        
        // A SKU already on the list is refused with the duplicate-barcode message. When the list
        // is null, the check is skipped.
        if ((view.getList() != null) && ReturnsHelper.isDuplicateProduct(view.getList(), productSku)) {
                view.setErrorMessage(messageResources.getMessage("errors.barcodeIsDuplicate"));
                return;
        }

        // The scanned selling code is passed on and set on the new line.
        addSingleProduct(messageResources, view, view.getList(), productSku, suppDTO, storeOu, companyOu, errors, null, null, sellingCodeDTO.getCode());
    }
}
