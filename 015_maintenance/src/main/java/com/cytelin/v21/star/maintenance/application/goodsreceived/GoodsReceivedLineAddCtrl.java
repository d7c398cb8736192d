/*
 * Handles a request that adds lines to the goods received list held on GoodsReceivedView. process
 * first obtains the product, supplier and selling code services if they are unset and honours the
 * Previous and Save buttons. It then looks up the supplier and adds the typed entry by product
 * code, barcode or supplier product code. Next it adds any products chosen in the search popup or
 * left in the TEMP session scope by the quick entry action. Every path ends in addSingleProduct,
 * which rejects unknown, withdrawn, deleted, wrong-supplier and duplicate products before
 * appending a displayer; afterwards the entry, TEMP list and popup state are cleared.
 */
package com.cytelin.v21.star.maintenance.application.goodsreceived;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.supplier.INewSupplier;
import com.cytelin.v21.star.domain.supplier.INewSupplierManager;
import com.cytelin.v21.star.domain.supplier.NewSupplierManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.common.CaseSizePrice;
import com.cytelin.v21.star.maintenance.application.helper.AdviceNoteHelper;
import com.cytelin.v21.star.maintenance.application.helper.UnitsHelper;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;
import com.cytelin.v21.star.maintenance.service.product.IProductService;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.ISellingCodeService;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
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

public class GoodsReceivedLineAddCtrl extends BaseCtrl {

	/**
	 * process dereferences supplierManager, productService and sellingCodeService. When the setters
	 * have not set them, the first request takes them from their homes.
	 */
	private IProductService productService = null;

	private INewSupplierManager supplierManager = null;
	
	private ISellingCodeService sellingCodeService;

	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Throwable {
		ActionErrors errors = new ActionErrors();

		GoodsReceivedView view = (GoodsReceivedView) form;
		// the services come from their homes when nothing has set them
		if (productService == null) {
			productService = ProductServiceHome.create();
		}
		if (supplierManager == null) {
			supplierManager = NewSupplierManagerHome.create();
		}
		if (sellingCodeService == null) {
			sellingCodeService = SellingCodeServiceHome.create();
		}

		// Previous resets the view before leaving; Save forwards at once, without adding the
		// current entry or any search selections.
		if (view.isPrevPressed()) {
			view.resetView();
			return findForward(mapping, "Previous");
		} else if (view.isSavePressed()) {
			return findForward(mapping, "Save");
		}

		String enteredCode = view.getEntry();

		MessageResources messageResources = getResources(request);
		// A popup submission carries its selections on the view; otherwise the list is whatever
		// the quick entry action stored under "productDisplayers" in the TEMP scope, which may be
		// null when nothing was stored.
		Collection productDisplayers = null;

		// check if the user got here from the search popup page
		if (view.isFromSearchPopup()) // get the products from the search page
			productDisplayers = view.getSearchProductDisplayers();
		else // get the products from the temp scope
			productDisplayers = (Collection) SessionObject.retrieve("productDisplayers", "TEMP", request);

		// The supplier is looked up once from the code on the view and passed to every add, so all
		// supplier validity checks in this request use the same supplier.
		INewSupplier supplier = supplierManager.findBySupplierCode(view.getSupplierCode());

		// predicate for adding a single product
		if ((enteredCode != null) && (!enteredCode.trim().equals(""))) {
			// The search type picks the lookup: "1" by product code, "0" by barcode, "5" by
			// supplier product code. These are separate ifs, so any other value leaves the typed
			// entry unused.
			if (view.getSearchType().equalsIgnoreCase("1")) {
				addSingleProduct(messageResources, view, enteredCode, null, null, supplier, errors);
			}
			if (view.getSearchType().equalsIgnoreCase("0")) {
				addSingleSelc(view, supplier, messageResources, errors);
			}
			if (view.getSearchType().equalsIgnoreCase("5")) {
				addSingleSuppProdCode(messageResources, view, enteredCode, null, null, supplier, errors);
			}
			
		}

		// predicate for adding the products selected from the search popup page
		if ((productDisplayers != null) && (productDisplayers.size() > 0))
			addSearchProducts(messageResources, productDisplayers, view, supplier, errors);

		// Clearing the entry, the TEMP list, the popup list and the popup flag means a redisplay
		// or later submit starts empty instead of adding the same products again; the typed entry
		// is kept as the reference number.
		view.setReferenceNumber(enteredCode);
		view.setEntry("");
		SessionObject.remove("productDisplayers", "TEMP", request);
		view.getSearchProductDisplayers().clear();
		view.setFromSearchPopup(false);

		// Only the invalid supplier check adds to errors; unknown, withdrawn, deleted, duplicate
		// and missing-barcode cases set messages on the view and still reach Success.
		if (!errors.isEmpty()) {
			saveErrors(request, errors);
			return mapping.getInputForward();
		}

		return findForward(mapping, "Success");
	}

	/*
	 * Adds a single product to the list of products based on its code
	 */
	private void addSingleProduct(MessageResources messageResources, GoodsReceivedView view, String sku,
			CaseSizePrice csp, String quantity, INewSupplier supplier, ActionErrors errors) throws RemoteException,
			BOException {

		// The code is looked up for the store on the view; a null result is passed on, and the
		// overload below reports it as unknown.
		IProduct product = productService.findByProductCode(sku, view.getStoreBE());

		addSingleProduct(messageResources, view, product, csp, quantity, supplier, errors);
	}

	/*
	 * Adds a single product to the list of products
	 */
	private void addSingleProduct(MessageResources messageResources, GoodsReceivedView view, IProduct product,
			CaseSizePrice csp, String quantity, INewSupplier supplier, ActionErrors errors) throws RemoteException,
			BOException {

		// An unknown product opens the "unknown" popup rather than setting the error message, and
		// adds nothing to errors.
		if (product == null) {
			view.setPopup("unknown");
			view.setPopupMessage(messageResources.getMessage("errors.unknownProduct"));
			return;
		}

		// The status constant decides rejection; any value other than these two goes on to the
		// supplier check.
		int status = product.getProductStatus().getConstant();

		// withdrawn product
		if (status == 13) {
			view.setErrorMessage(messageResources.getMessage("errors.withdrawnProduct"));
			return;
		}
		// deleted product
		if (status == 14) {
			view.setErrorMessage(messageResources.getMessage("errors.deletedProduct"));
			return;
		}

		// The product is read again by its code as a DTO because isSupplierValid takes the
		// supplier DTO, the store and company keys and that product DTO.
		DeprecatedProductDTO productDTO = productService.findByProductSku(product.getCode());
		// Rule 1 - supplier must be valid
		if (!productService.isSupplierValid(supplier.getSupplierDTO(), view.getStoreOu().getPrimaryKey(), view
				.getCompanyOu().getPrimaryKey(), productDTO)) {
			String invalidSupplier = messageResources.getMessage("errors.invalidProductSupplier");
			error(errors, "invalidProductSupplierKey", "errors.invalidProductSupplier");
			view.setErrorMessage(invalidSupplier);
		} else {
			// Clearing the message and popup means a product that passes does not show a message
			// left by an earlier entry.
			view.setErrorMessage("");
			view.setPopup("");

			// If product is duplicate, multisize stocked product and order
			// multiple containers
			// of same size, error should be removed because the potential
			// additional entries
			// merges with the original entry.
			Collection duplicates = AdviceNoteHelper.getDuplicates(view.getStoreBE(), view.getList(), product.getCode());

			// A product already on the list is accepted only when isMultiSizeDuplicate says so;
			// the units available for this product and supplier are stored on the view first, and
			// that call receives the view.
			boolean isMultiSizeDuplicate = false;
			if (duplicates.size() > 0) {
				view.setCurrentUnitContainer(UnitsHelper.getAllAvailableUnits(product, supplier, view.getStoreOu()
						.getPrimaryKey(), view.getCompanyOu().getPrimaryKey()));
				isMultiSizeDuplicate = AdviceNoteHelper.isMultiSizeDuplicate(view, duplicates);
			}

			if (duplicates.size() != 0 && !isMultiSizeDuplicate) {
				String duplicateProduct = messageResources.getMessage("errors.duplicateProduct");
				view.setErrorMessage(duplicateProduct);
			} else {
				// The displayer carries csp and quantity, which are null for typed entries and
				// come from the popup row for search selections; the line count is the new list
				// size, for example 3 after adding to a list of 2.
				Collection displayers = view.getList();
				displayers.add(AdviceNoteHelper.createDisplayer(view, messageResources, product, csp, quantity,
						supplier));

				view.setList(displayers);
				view.setLineCount(displayers.size());
			}
		}
	}

	/*
	 * Adds the selected products from the search popup page to the list of
	 * products
	 */
	private void addSearchProducts(MessageResources messageResources, Collection searchProducts,
			GoodsReceivedView view, INewSupplier supplier, ActionErrors errors) throws RemoteException, BOException {

		Iterator searchProductsIt = searchProducts.iterator();

		while (searchProductsIt.hasNext()) {
			ProductDisplayer productDisplayer = (ProductDisplayer) searchProductsIt.next();

			// Only rows marked selected are added, each by its sku with its chosen unit container
			// and its quantity as text; each passes through the same checks, so a later row's
			// message replaces, or clears, an earlier one.
			if (productDisplayer.isSelected()) {// product is selected
				addSingleProduct(messageResources, view, productDisplayer.getSku(), productDisplayer
						.getSelectedUnitContainer(), String.valueOf(productDisplayer.getQuantity()), supplier, errors);
			}
		}
	}

	/*
	 * Adds a single supplier product code to the list of products based on its
	 * code
	 */
	private void addSingleSuppProdCode(MessageResources messageResources, GoodsReceivedView view,
			String supplierProductCode, CaseSizePrice csp, String quantity, INewSupplier supplier, ActionErrors errors)
			throws RemoteException, BOException {
		// Every product carrying this supplier product code is added in turn, each reloaded by its
		// sku for the store; when none match, nothing is added and no message is set.
		RecordBlock products = productService.fetchAllProductsBySupplierProductCode(supplierProductCode);
		if (products != null && products.getSize() > 0) {
			Iterator<DeprecatedProductDTO> productsIT = products.getRecords().iterator();

			while (productsIT.hasNext()) {
				IProduct product = productService.findByProductCode(
						productsIT.next().getProductSku(), view.getStoreBE());
				addSingleProduct(messageResources, view, product, csp, quantity, supplier, errors);
			}
		}
	}	
		
	/*
	 * Adds a single selling code to the list of products based on its code
	 */
	private void addSingleSelc(GoodsReceivedView view, INewSupplier supplier, MessageResources messageResources,
			ActionErrors errors) throws BOException, RemoteException {
		
		// barcodes are right justified with '0'
		// if the barcode < 13 digits then they will be left padded with '0'
		String barcode = StringUtils.leftPad(view.getEntry(), 13, "0");
        
        // For example an entry of 12345 becomes 0000000012345, while entries of 13 or more
        // characters stay unchanged; only the first record the search returns is used.
        RecordBlock recordBlock = sellingCodeService.searchByCodeOnly(barcode,0,1,-1);
        DeprecatedSellingCodeDTO sellingCodeDTO = null;
        if (recordBlock != null)
        {
        	Collection records = recordBlock.getRecords();
        	if (records != null)
        	{
        		Iterator it = records.iterator();
        		if (it.hasNext())
        			sellingCodeDTO = (DeprecatedSellingCodeDTO) it.next();
        	}
        }

        // A barcode with no selling code sets a view message and adds nothing to errors.
        if (sellingCodeDTO == null)
        {
            if (log.isDebugEnabled())
                log.debug("Could not find barcode: "+ barcode);
            view.setErrorMessage(messageResources.getMessage("errors.barcodeNotFound"));

            return;
        }

        // Check for duplicate barcodes on this order
        PrimaryKey productId = sellingCodeDTO.getProductKey();
        // The product is loaded by the key on the selling code; a null result throws BOException,
        // which leaves process.
        IProduct product = productService.findByPrimaryKey(productId, view.getStoreBE());
        
        if (product != null)
        {
            if (view.getList() != null && AdviceNoteHelper.isDuplicateProduct(view.getList(), product.getCode()))
            {
				Collection unitContainerCollection = UnitsHelper.getAllAvailableUnits(product, supplier, view
						.getStoreOu().getPrimaryKey(), view.getCompanyOu().getPrimaryKey());
               // A duplicate is refused here when fewer than two unit containers are available;
               // with two or more it passes to addSingleProduct, whose multi-size duplicate check
               // then decides.
               if (unitContainerCollection.size() < 2)
               {
                   view.setErrorMessage(messageResources.getMessage("errors.barcodeIsDuplicate"));
                   return;
               }
            }
			
			addSingleProduct(messageResources, view, product, null, null, supplier, errors);
        	
        }else{
            throw new BOException("Could not load product: "+ productId);	        	
        }
    }	

	/*
	 * Returns the productService
	 */
	public IProductService getProductService() {
		return productService;
	}

	/*
	 * Sets the productService
	 */
	public void setProductService(IProductService productService) {
		// A non-null service set here is used as is; process fetches from the home only while the
		// field is null.
		this.productService = productService;
	}

	/*
	 * Returns the supplierManager
	 */
	public INewSupplierManager getSupplierManager() {
		return supplierManager;
	}

	/*
	 * Sets the supplierManager
	 */
	public void setSupplierManager(INewSupplierManager supplierManager) {
		// Same rule as the product service: process creates a manager only when this is still
		// null.
		this.supplierManager = supplierManager;
	}

	public ISellingCodeService getSellingCodeService() {
		return sellingCodeService;
	}

	public void setSellingCodeService(ISellingCodeService sellingCodeService) {
		// Same rule as the other services: process creates one from SellingCodeServiceHome only
		// when this is null.
		this.sellingCodeService = sellingCodeService;
	}
	
}
