/*
 * Prepares the fuel delivery note page from the advice note number, supplier code and optional
 * delivery note key held in the view. An unknown supplier or a blank advice note number ends the
 * request early. A new note is given the entered date and time and, when the supplier differs from
 * the previous request's, one line set per fuel product of that supplier. A persisted note fills
 * the view with its stored totals, status and lines. The view's previous supplier code is the
 * state carried between requests that decides whether lines are rebuilt.
 */
package com.cytelin.v21.star.maintenance.application.goodsreceived;

import com.cytelin.v21.star.domain.deliverynote.DeliveryNote;
import com.cytelin.v21.star.domain.deliverynote.DeliveryNoteHome;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNote;
import com.cytelin.v21.star.domain.goodsin.GoodsInManagerHome;
import com.cytelin.v21.star.domain.goodsin.IGoodsInHeader;
import com.cytelin.v21.star.domain.goodsin.IGoodsInManager;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.supplier.INewSupplier;
import com.cytelin.v21.star.domain.supplier.NewSupplierManagerHome;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.helper.AdviceNoteHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.deliverynote.DeliveryNoteHeaderServiceHome;
import com.cytelin.v21.star.maintenance.service.deliverynote.IDeliveryNoteHeaderService;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * Control for Goods Received fuel delivery page
 */
public class FuelDeliveryNoteDisplayCtrl extends GoodsReceivedAdviceNoteDisplayCtrl {
	public FuelDeliveryNoteDisplayCtrl() {}

	protected ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Throwable {

		GoodsReceivedView view = (GoodsReceivedView)form;
		// Cleared on every request so a "no fuel products" message from an earlier supplier does
		// not stay on the page.
		view.setProductsNotFoundForSupplier(false);
		view.setProductsNotFoundMsg("");

		MessageResources messageResources = getResources(request);

		String orderNumber = view.getSelectedOrderNumber();
		Collection displayers = view.getList();
		IOrganisationalUnitBE orgUnit = StrutsActionHelper.getStore(request);
		boolean resetDisplayers = true;
		ActionErrors errors = new ActionErrors();

		view.setPopup("");					// Popup forcibly reset
		// Without an advice note number nothing can be shown, so control goes to the "Add" forward
		// instead.
		if ((view.getAdviceNoteNumber() != null) && (!view.getAdviceNoteNumber().equals(""))) {
			// Set the convenience fields in the view
			if (!view.isNextPressed()) {
				AdviceNoteHelper.setConvenienceFields(view, request, messageResources);
			}

			// The order number can arrive as the literal text "null" or "undefined", so those
			// count as absent. Lines are copied from an existing order only when the view has none
			// yet, so lines already entered are not overwritten.
			if ((orderNumber != null) &&
					(!orderNumber.equalsIgnoreCase("null")) &&
					(!orderNumber.trim().equalsIgnoreCase("")) &&
					(!orderNumber.equalsIgnoreCase("undefined")) &&
					((displayers == null) || (displayers.size() == 0))) {
				AdviceNoteHelper.populateViewFromExistingOrder(orderNumber, view, request);
  	  }

			IDeliveryNoteHeaderService deliveryNoteHeaderService = DeliveryNoteHeaderServiceHome.create();
			IDeliveryNote deliveryNote = null;
			// A stored note is fetched only when the view carries its key. Otherwise a fresh note
			// is created, and its isNew() result picks the branch below.
			if(view.getDeliveryNotePrimaryKey() != null) {
				deliveryNote = (DeliveryNote) (deliveryNoteHeaderService.fetchByPrimaryKey(view.getDeliveryNotePrimaryKey()));
			}

			if(deliveryNote == null) {
				deliveryNote = DeliveryNoteHome.create();
			}

			// Checked before any lines are built; an unknown code returns to the input page with
			// an error.
			SupplierDTO suppDTO = SupplierServiceHome.create().fetchBySupplierCodeNoOrgu(view.getSupplierCode());
			if(suppDTO == null) {
				error(errors, "supplierCode", "errors.invalidParentSupplier");
				saveErrors(request, errors);
				return mapping.getInputForward();
			} else {
				view.setSupplierName(suppDTO.getSupplierName());
			}

			view.setSupplierCode(view.getSupplierCode());
			// Lines are rebuilt unless the code matches the one from the previous request:
			// previous "A" and current "A" gives false, while a null previous code or previous "A"
			// and current "B" gives true.
			if(!((view.getPrevSupplierCode() != null) && (view.getSupplierCode().equals(view.getPrevSupplierCode())))) {
				resetDisplayers=true;
			} else {
				resetDisplayers=false;
			}

			// Updated only after the comparison, so the next request compares against this
			// supplier.
			view.setPrevSupplierCode(view.getSupplierCode());
			if(deliveryNote.isNew()) {

				view.setReadOnlyMode(false);
				deliveryNote.setNumber(view.getAdviceNoteNumber());

				// The calendar date comes from the delivery date text and its time of day from the
				// delivery time, giving one timestamp for the note.
				GregorianCalendar enteredDate = (GregorianCalendar)GregorianCalendar.getInstance();
				Date enteredTime = Dates.parseDateOnly(request, view.getDeliveryDate());
				enteredDate.setTime(enteredTime);
				Dates.setCalendarTime(enteredDate, view.getDeliveryTime());

				deliveryNote.setDeliveryDate(enteredDate.getTime());

				if (view.getExpectedQuantity() != null) {
					view.setCaseQuantity(view.getExpectedQuantity().intValue());
				}
				view.setNet(view.getExpectedNet());
				
				//Clear all previous fuel delivery lines before adding new ones
				if(resetDisplayers){
					// Dropping the old lines stops a changed supplier's products from being mixed
					// with the previous supplier's.
					displayers.clear();
				}
				
				//add all fuel products of the supplier to the goods in form
				Collection products = new ArrayList();
				
				if (suppDTO != null) {
					products = ProductServiceHome.create().fetchByStructureAndSupplier(22, suppDTO.getPrimaryKey(), orgUnit);
				}
				
				// Returns before the status list is set, leaving the user to choose another
				// supplier.
				if (products == null || products.size() < 1) {
					view.setProductsNotFoundForSupplier(true);
					view.setProductsNotFoundMsg("There are no fuel products for Supplier " + view.getSupplierCode() + ", Select another Supplier");
					return mapping.getInputForward();
				}
				
				INewSupplier supplier = NewSupplierManagerHome.create().findBySupplierCode(view.getSupplierCode());
				// Tests resetDisplayers as well, so an unchanged supplier adds nothing and keeps
				// the existing lines. Each call receives the current line count, which grows as
				// earlier products add their lines.
				for (Iterator productsIt = products.iterator(); productsIt.hasNext() && resetDisplayers;) {
					IProduct product = (IProduct) productsIt.next();
					
					Collection col = AdviceNoteHelper.createFuelDisplayers(view, messageResources, product, "0", supplier, view.getStoreOu().getPrimaryKey(), view.getCompanyOu().getPrimaryKey(), displayers.size());
					displayers.addAll(col);
				}				
				
				view.setList(displayers);
				view.setLineCount(displayers.size());

			} else { // This delivery note is a persisted object
				view.setAdviceNoteNumber(deliveryNote.getNumber());

				view.setCaseQuantity(deliveryNote.getTotalQty());

				// A missing gross value is shown as zero rather than null.
				if(deliveryNote.getGrossValue() != null) {
					view.setNet(deliveryNote.getGrossValue());
				} else {
					view.setNet(new BigDecimal("0"));
				}
				view.setStatus(deliveryNote.getDeliveryNoteStatus().getCode());
				view.setGrnNumber(deliveryNote.getGoodsInNo());

				IGoodsInManager goodsInManager = com.cytelin.v21.star.domain.goodsin.GoodsInManagerHome.create();
				IGoodsInHeader goodsInHeader = goodsInManager.findByGoodsInNumber(deliveryNote.getGoodsInNo());

				// Stored lines, the note and the goods-in header go into the view only when a
				// goods-in record exists for the note's number.
				if(goodsInHeader != null) {
					AdviceNoteHelper.populateDeliveryNoteLines(deliveryNote, goodsInHeader, view);
					view.setAdviceNote(deliveryNote);
					view.setGoodsInHeader(goodsInHeader);
				}
			}
		}else {
			return findForward(mapping, "Add");
		}

		// Put the dropdown list of delivery note statuses in the view
		view.setAvailableStatusList(AdviceNoteHelper.populateDropdownList(709, request));

		// Return the 'success' forward
		return findForward(mapping, "Success");
	}
}
