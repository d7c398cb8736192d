/*
 * Handles the add-line step of the goods returns form: Previous, Save and Delete are routed first,
 * then a typed entry is resolved either as a product code or as a barcode, and any products ticked
 * in a search are appended. Each resolved product becomes a line displayer built by
 * GoodsReturnsHelper, which is added to both the view's list and its displayer list. After adding,
 * the entry field, the session-held search results and the view's search list are cleared, so the
 * same items are not added again on the next request. A product that cannot be found leaves an
 * error message on the view rather than raising, except when a barcode's product cannot be loaded.
 */
package com.cytelin.v21.star.maintenance.application.goodsreturns;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.common.CaseSizePrice;
import com.cytelin.v21.star.maintenance.application.helper.GoodsReturnsHelper;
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

public class GoodsReturnsLineAddCtrl extends BaseCtrl {

	protected org.apache.struts.action.ActionForward process(
		org.apache.struts.action.ActionMapping mapping,
		org.apache.struts.action.ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Throwable {

		ActionErrors errors = new ActionErrors();
		GoodsReturnsView view = (GoodsReturnsView) form;
		MessageResources messageResources = this.getResources(request);

		String deleteMessage = request.getParameter("deleteMessageShown");

		boolean deleteMessageShown = false;
		// The popup fields are reset on every request, so a popup from an earlier request only
		// reappears if the delete branch below sets it again.
		view.setPopup("");
		view.setPopupMessage("");
		
		// The flag is set only when the parameter is exactly "true"; a missing parameter or any
		// other value leaves it false.
		if (deleteMessage != null && deleteMessage.equals("true")) {
			deleteMessageShown = true;
		}

		// The buttons are checked in a fixed order, and the first one pressed returns before any
		// line is added.
		if (view.isPrevPressed()) {
			return findForward(mapping, "Previous");
		}

		if (view.isSavePressed()) {
			return findForward(mapping,"Save");
		}

		if(view.isDeletePressed()){
			// The first Delete press, with neither the cancel message nor the shown flag set, sets
			// popup "delete" and forwards to Popup for confirmation; a later request with either
			// flag set forwards to Delete.
			if(!view.isCancelMessage() && !deleteMessageShown) {
				view.setPopup("delete");
				view.setPopupMessage(messageResources.getMessage("stockTransferOut.messages.cancelMessage"));			
				return findForward(mapping,"Popup");
			} else {
				return findForward(mapping,"Delete");
			}
		}

		String productSku = view.getEntry();
		
		Collection productDisplayers = null;
		// Search results come either from the view, after the search popup, or from the session
		// under "productDisplayers" in "TEMP" scope; the session value may be null.
		if(view.isFromSearchPopup()){
			productDisplayers = view.getSearchProductDisplayers();
		} else {
			productDisplayers = (Collection)SessionObject.retrieve( "productDisplayers", "TEMP", request );
		}
		// Search type "1" treats the entry as a product code and "0" treats it as a barcode; any
		// other value adds nothing from the entry.
		if (productSku != null && !productSku.trim().equals("")) {
			if (view.getSearchType().equalsIgnoreCase("1")) {
				addSingleProduct(messageResources, view, productSku, null, null);
			}
			
			if (view.getSearchType().equalsIgnoreCase("0")) {				
				addSingleSelc(view, messageResources);
			}
		}

		// Both the typed entry and the search results can add lines in the same request.
		if (productDisplayers != null && productDisplayers.size() > 0) {
			addSearchProducts(messageResources, productDisplayers, view);
		}

		// The clearing happens after the adds; getSearchProductDisplayers must return a non-null
		// collection here.
		view.setEntry("");
		SessionObject.remove( "productDisplayers", "TEMP", request );
		view.getSearchProductDisplayers().clear();
		view.setFromSearchPopup(false);
		
		if (!errors.isEmpty()) {
			saveErrors(request, errors);
			return (mapping.getInputForward());
		}

		return findForward(mapping, "Success");
	}

	/**
	 * The product code is looked up in the store's scope when one is set, and otherwise in the
	 * company's scope.
	 */
	private void addSingleProduct(MessageResources messageResources, GoodsReturnsView view, String sku, CaseSizePrice csp, String quantity) throws RemoteException, BOException {
		
		IProduct product = ProductManagerHome.create().findByProductCode(sku, (view.getStoreBE() == null) ? view.getCompanyBE() : view.getStoreBE());
		addSingleProduct(messageResources, view, product, csp, quantity);
	}
	
	/**
	 * A null product only sets the invalidProduct error. csp and quantity are null for typed
	 * entries and come from the search row for search results.
	 */
	private void addSingleProduct(MessageResources messageResources, GoodsReturnsView view, IProduct product, CaseSizePrice csp, String quantity) throws RemoteException, BOException {
		
		if (product == null) {
			view.setErrorMessage(messageResources.getMessage("errors.invalidProduct"));
			return;
		}
		else {
			view.setErrorMessage("");
			view.setPopup("");
			Collection displayers = view.getList();

			GoodsReturnsLineDisplayer lineDisplayer = GoodsReturnsHelper.createNewDisplayer(view, messageResources, product, csp, quantity);
			
			displayers.add(lineDisplayer);
			view.setList(displayers);
			// The same displayer goes into two collections, getList and getDisplayerList, so both
			// stay in step.
			view.getDisplayerList().add(lineDisplayer);
		}
	}
	
	/**
	 * Adds a line for each ProductDisplayer in the collection whose selected flag is set.
	 */
	private void addSearchProducts(MessageResources messageResources, Collection searchProducts, GoodsReturnsView view) throws RemoteException, BOException {

		for (Iterator iter = searchProducts.iterator(); iter.hasNext();) {
			ProductDisplayer productDisplayer = (ProductDisplayer) iter.next();
			if (productDisplayer.isSelected()) {
				// Only rows with the selected flag are added; the numeric quantity is passed as
				// text, so a quantity of 3 becomes "3".
				addSingleProduct(messageResources, view, productDisplayer.getSku(), productDisplayer.getSelectedUnitContainer(), String.valueOf(productDisplayer.getQuantity()));
			}
		}
	}

	private void addSingleSelc(GoodsReturnsView view, MessageResources messageResources) throws BOException, RemoteException {

		// The entry is left-padded with zeros to 13 characters, so "12345" becomes
		// "0000000012345"; longer entries are left as they are.
		String barcode = StringUtils.leftPad(view.getEntry(), 13, "0");		
		ISellingCodeService service = SellingCodeServiceHome.create();
		
		// Only the first record of the returned block is used; an empty or null block leaves selc
		// null.
		RecordBlock rb = service.searchByCodeOnly(barcode, 0, 1, -1); 
		
		DeprecatedSellingCodeDTO selc = null;
		if (rb != null ) {
		    Collection col = rb.getRecords();
		    if (col != null) {    
				for (Iterator iter = col.iterator(); iter.hasNext();) {
					selc = (DeprecatedSellingCodeDTO) iter.next();
					break;
				}
		    }
		}
		
		// An unknown barcode is logged at debug level and reported on the view, with no exception.
		if (selc == null) {
			if (log.isDebugEnabled()) {
				log.debug("Could not find barcode: " + barcode); 
			}
			view.setErrorMessage(messageResources.getMessage("errors.barcodeNotFound"));
			return;
		}
		
		PrimaryKey productId = selc.getProductKey();
		// The product is loaded with the store scope only, unlike the code lookup, which falls
		// back to the company. A missing product throws BOException, which propagates out of
		// process.
		IProduct product = ProductServiceHome.create().findByPrimaryKey(productId, view.getStoreBE());
		if (product == null) {
			throw new BOException("Could not load product: " + productId);
		}
		
		addSingleProduct(messageResources, view, product, null, null);
	}
}
