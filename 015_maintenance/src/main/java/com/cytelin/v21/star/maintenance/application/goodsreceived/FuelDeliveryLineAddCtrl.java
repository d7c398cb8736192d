package com.cytelin.v21.star.maintenance.application.goodsreceived;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.supplier.INewSupplier;
import com.cytelin.v21.star.domain.supplier.NewSupplierManagerHome;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.AdviceNoteHelper;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;
import com.cytelin.v21.star.maintenance.service.product.IProductService;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.ISellingCodeService;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;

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

/**
 * Control used to add products to a fuel delivery
 */
public class FuelDeliveryLineAddCtrl extends GoodsReceivedLineAddCtrl {
	/**
	 * Handles one submit of the fuel line page. Prev and Save leave at once. Otherwise it adds the
	 * typed SKU or barcode and any products ticked in the search popup, then clears the entry and
	 * search state before choosing the forward.
	 */
	protected ActionForward process(
					ActionMapping mapping,
					org.apache.struts.action.ActionForm form,
					HttpServletRequest request,
					HttpServletResponse response)
			throws Throwable {

		// Handle actions for prev/save buttons
		ActionErrors errors = new ActionErrors();
		GoodsReceivedView view = (GoodsReceivedView)form;

		// Prev and Save are checked before any lookup, so pressing them never adds lines.
		if (view.isPrevPressed()) {
			if(view.getDeliveryNotePrimaryKey() != null) {
				view.setList(new ArrayList()); // we're going back so we won't need the lines
				return findForward(mapping, "Previous");
			}
			return findForward(mapping, "Previous");
		}
		if (view.isSavePressed()){
			return findForward(mapping, "Save");
		}
		// (1) Get the Barcode from the page.
		String productSku = view.getEntry();

		MessageResources messageResources = getResources(request);

		//check if there is a session object for the 'ProductDisplayer' collection
		Collection productDisplayers = null;
		// Popup selections come from the view when the request comes from the search popup.
		// Otherwise they come from the "productDisplayers" session object in TEMP scope.
		if(view.isFromSearchPopup()) {  //use view to check
			productDisplayers = view.getSearchProductDisplayers();
		} else {
			productDisplayers = (Collection)SessionObject.retrieve("productDisplayers", "TEMP", request);
		}		

		// (2) Get the supplier
		INewSupplier supplier = NewSupplierManagerHome.create().findBySupplierCode(view.getSupplierCode());
		// A blank or whitespace-only entry skips the single-item lookup. Search type "1" treats
		// the entry as a product SKU and "0" treats it as a barcode; any other type adds nothing.
		if ((productSku != null) &&  (!(productSku.trim().equals("")))) {
			//Call an appropriate method to handle adding the single SKU to the collection

			//single product sku has been entered
			if (view.getSearchType().equalsIgnoreCase("1")){
				addSingleProduct(messageResources, view, productSku, supplier, errors, null);
			}
			//single barcode has been entered
			if (view.getSearchType().equalsIgnoreCase("0")) {
				addSingleSelc(view, messageResources, errors, supplier);
			}
		}
		// This runs even after a typed entry was handled, so one submit can add both the typed
		// product and the popup selections.
		if (productDisplayers != null && productDisplayers.size() > 0) {
			addSearchProducts(messageResources, productDisplayers, view, supplier, errors);
		}
		
		// The raw entry is kept as the reference number. The entry is cleared so the next submit
		// does not add it again.
		view.setReferenceNumber(productSku);
		view.setEntry("");
		
		//clear the search product collection
		SessionObject.remove("productDisplayers", "TEMP", request);
		// Both the session copy and the view copy of the search results are cleared, along with
		// the popup flag, so the same selection is not added again on the next request.
		view.getSearchProductDisplayers().clear();
		view.setFromSearchPopup(false);
		
		// Only an invalid supplier adds an ActionError. Unknown products, unknown barcodes and
		// barcode duplicates are reported through popup or error-message fields, so they still
		// forward to "Success".
		if (!errors.isEmpty()) {
			saveErrors(request, errors);
			return mapping.getInputForward();
		}

		return findForward(mapping, "Success");
	}

	/**
	 * Add one product to a fuel delivery note
	 * @param messageResources resources messages
	 * @param view current page view
	 * @param sku product sku
	 * @param supplier supplier
	 * @param errors errors
	 * @param quantity quantity
	 * @throws RemoteException on remote exceptions
	 * @throws BOException on domain object manager exception
	 */
	private void addSingleProduct(MessageResources messageResources, GoodsReceivedView view, String sku, INewSupplier supplier, ActionErrors errors, String quantity) throws RemoteException, BOException {
		//extract all the requisite information from the view for handling here
		Collection displayers = view.getList();
		String invalidSupplier = messageResources.getMessage("errors.invalidProductSupplier");

		IProduct product = null;
		IOrganisationalUnitBE storeBE = view.getStoreBE();
		// The product is looked up by code within the store. The DTO is looked up by SKU and is
		// what the supplier validity check receives.
		product = ProductManagerHome.create().findByProductCode(sku, storeBE);
		DeprecatedProductDTO productDTO = ProductManagerHome.create().findByProductSku(sku);

		// An unknown product is shown as a popup rather than an ActionError.
		if (product == null) {
			view.setPopup("unknown");
			view.setPopupMessage(messageResources.getMessage("errors.unknownProduct"));
		} else if ((supplier != null) && (ProductServiceHome.create().
				isSupplierValid(supplier.getSupplierDTO(), view.getStoreOu().getPrimaryKey(), view.getCompanyOu().getPrimaryKey(), productDTO))) {
			//clear out any previous error message that might have been set
			view.setErrorMessage("");
			view.setPopup("");

			// (3) check that the product is not already in the product collection
			Collection duplicates = AdviceNoteHelper.getDuplicates(view.getStoreBE(), view.getList(), product.getCode());
			boolean isMultiSizeDuplicate = AdviceNoteHelper.isMultiSizeDuplicate(view, duplicates);
			// A new line is added when no existing line has this code, or when the helper reports
			// the duplicates as a multi-size duplicate.
			if((duplicates.size() == 0) || (isMultiSizeDuplicate)){

				Collection productsCol = AdviceNoteHelper.createFuelDisplayers(view, messageResources, product, quantity, supplier, view.getStoreOu().getPrimaryKey(), view.getCompanyOu().getPrimaryKey(), 0);
				displayers.addAll(productsCol);

			} else {
				//Store the key attributes of the last duplicate line so the page can select the correct row
				Object[] array = duplicates.toArray();
				AdviceNoteLineDisplayer displayer = (AdviceNoteLineDisplayer) array[array.length-1];

				int lineNo = displayer.getLineNumber();
				String prodSKU = displayer.getProductCode();
				// Builds the hidden value "select-<line>-<sku>". For example, line 3 with SKU 1234
				// gives "select-3-1234".
				StringBuffer sb = new StringBuffer("select-");
				sb.append(lineNo);
				sb.append("-");
				sb.append(prodSKU);

				view.setHidden(sb.toString());
			}
			view.setList(displayers);
			view.setLineCount(displayers.size());
		} else {
			// A null supplier also ends here, so an unknown supplier code is reported as an
			// invalid product supplier.
			error(errors, "invalidProductSupplierKey", "errors.invalidProductSupplier");
			view.setErrorMessage(invalidSupplier);
		}
	}
	
	/**
	 * Add multiple products to a fuel delivery
	 * @param messageResources resources messages
	 * @param searchProducts search products
	 * @param view current page view
	 * @param supplier supplier
	 * @param errors errors
	 * @throws RemoteException in case of remote errors
	 * @throws BOException in case of domain object manager errors
	 */
	private void addSearchProducts(MessageResources messageResources, Collection searchProducts, GoodsReceivedView view, INewSupplier supplier, ActionErrors errors) throws RemoteException, BOException {
		// Retrieve any products from the popup and add them to the selected products
		for (Iterator i = searchProducts.iterator(); i.hasNext();) {
			ProductDisplayer productDisplayer = (ProductDisplayer)i.next();

			// Only ticked rows are added, each with its popup quantity passed as text. Each row
			// goes through the same duplicate and supplier checks, and one invalid row adds an
			// error without stopping the others.
			if(productDisplayer.isSelected()) {
				addSingleProduct(messageResources, view, productDisplayer.getSku(), supplier, errors, String.valueOf(productDisplayer.getQuantity()));
			}
		}
	}
	
	/**
	 * Add a single product to a fuel delivery, given a selling code
	 * @param view current page view
	 * @param messageResources message resources
	 * @param errors errors
	 * @param supplier supplier
	 * @throws BOException in case of domain object manager errors
	 * @throws RemoteException in case of remote errors
	 */
	private void addSingleSelc(GoodsReceivedView view, MessageResources messageResources, ActionErrors errors, INewSupplier supplier) throws BOException, RemoteException {
		// (1a) Ensure the barcode is 13 digits long
		String barcode = StringUtils.leftPad(view.getEntry(), 13, "0");

		// (2) Check the barcode
		// (2a) Get the service handle to lookup the barcode
		ISellingCodeService service = SellingCodeServiceHome.create();

		// (2b) Call the Search method
		RecordBlock recordBlock = service.searchByCodeOnly(
			barcode,
			0,
			1,
			-1);

		// (2c) Check the product details for the barcode (if we found one)
		DeprecatedSellingCodeDTO sellingCodeDTO = null;
		// Only the first record is used. A null block, null records or an empty result all count
		// as not found.
		if(recordBlock != null) {
			Collection records = recordBlock.getRecords();
			if(records != null) {
				Iterator it = records.iterator();
				if(it.hasNext()) {
					sellingCodeDTO = (DeprecatedSellingCodeDTO)it.next();
				}
			}
		}

		if(sellingCodeDTO == null) {
			// (2d) We haven't found the selling code so display an error and exit
			if(log.isDebugEnabled()) {
				log.debug("Could not find barcode: " + barcode);
			}
			
			// Reported through the view's error message only, so process still forwards to
			// "Success".
			view.setErrorMessage(messageResources.getMessage("errors.barcodeNotFound"));
			return;
		}

		// (2e) Get the store and company
		OrganisationalUnitDTO storeOu = view.getStoreOu();
		OrganisationalUnitDTO companyOu = view.getCompanyOu();

		// (2f) Get the product sku from the selling code information
		PrimaryKey productId = sellingCodeDTO.getProductKey();
		IProductService prodService = ProductServiceHome.create();

		DeprecatedProductDTO productDTO = prodService.findByPrimaryKey(productId);
		String productSku = productDTO.getProductSku();

		// (2g) Check if we have selected the product already
		if (supplier != null && view.getList() != null && AdviceNoteHelper.isDuplicateProduct(view.getList(), productSku)) {
			Collection puops = ProductServiceHome.create().fetchPuopsAndPrices(supplier.getSupplierDTO(), storeOu.getPrimaryKey(), companyOu.getPrimaryKey(), productDTO, true);

			if(puops.size() < 2){
					// A duplicate barcode is also reported through the error message only, and no
					// line is added.
					view.setErrorMessage(messageResources.getMessage("errors.barcodeIsDuplicate"));
					return;
			}
		}

		// (3) Since we got a valid barcode and it is not a duplicate we can add it to the
		// tabular collection displayed on the Advice Note screen
		addSingleProduct(messageResources, view, productSku, supplier, errors, null);

	}
}
