/*
 * Prepares the advice note screen. It decides whether to go to the add page, loads or creates the
 * delivery note named by the form, and fills in supplier details and header totals. For an
 * existing note it also pulls the note's lines and goods-in header into the GoodsReceivedView,
 * which serves as both input and output throughout.
 */
package com.cytelin.v21.star.maintenance.application.goodsreceived;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.deliverynote.DeliveryNoteHome;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNote;
import com.cytelin.v21.star.domain.goodsin.GoodsInManagerHome;
import com.cytelin.v21.star.domain.goodsin.IGoodsInHeader;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.domain.supplier.INewSupplier;
import com.cytelin.v21.star.domain.supplier.INewSupplierManager;
import com.cytelin.v21.star.domain.supplier.NewSupplierManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.AdviceNoteHelper;
import com.cytelin.v21.star.maintenance.service.deliverynote.DeliveryNoteHeaderServiceHome;
import com.cytelin.v21.star.maintenance.service.deliverynote.IDeliveryNoteHeaderService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.math.BigDecimal;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * Controller class for the display of the advice note screen.
 */
public class GoodsReceivedAdviceNoteDisplayCtrl extends BaseCtrl {

	protected ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Throwable {
		GoodsReceivedView gForm = (GoodsReceivedView) form;
		MessageResources resources = getResources(request);
		String orderNumber = gForm.getSelectedOrderNumber();
		Collection displayers = gForm.getList();

		gForm.setPopup("");

		// With no advice note number, any note held from an earlier request is dropped and the
		// next check sends the user to the add page.
		if (gForm.getAdviceNoteNumber() == null
				|| gForm.getAdviceNoteNumber().equals("")) {
			gForm.setAdviceNote(null);
		}
		if (gForm.isAddPressed() || gForm.getAdviceNoteNumber() == null
				|| gForm.getAdviceNoteNumber().equals("")) {
			return findForward(mapping, "Add");
		}
		if (!gForm.isNextPressed()) {
			AdviceNoteHelper.setConvenienceFields(gForm, request, resources);
		}

		// An order number of "null", "undefined" or blanks counts as absent, and order lines are
		// loaded only while the view holds none, so existing lines are not replaced.
		if (orderNumber != null && !orderNumber.equalsIgnoreCase("null")
				&& !orderNumber.trim().equalsIgnoreCase("")
				&& !orderNumber.equalsIgnoreCase("undefined")
				&& (displayers == null || displayers.size() == 0)) {
			AdviceNoteHelper.populateViewFromExistingOrder(orderNumber, gForm,
					request);
		}
		IDeliveryNoteHeaderService deliveryNoteHeaderService = DeliveryNoteHeaderServiceHome
				.create();
		IDeliveryNote deliveryNote = null;
		// Dispatch notes are fetched without supplier, using a SimplePrimaryKey built from the
		// stored key; other notes use the stored key directly.
		if(gForm.getDeliveryNotePrimaryKey() !=null){
			if(gForm.isDispatchNoteType()) {
								  deliveryNote = deliveryNoteHeaderService.fetchByPrimaryKeyNoSupplier(new SimplePrimaryKey(gForm
							.getDeliveryNotePrimaryKey()));
			} else {
				deliveryNote = deliveryNoteHeaderService.fetchByPrimaryKey(gForm
						.getDeliveryNotePrimaryKey());
			}
		}
		// Could be a new delivery note
		if (deliveryNote == null) {
			// With no stored key, or no note found for it, a note from DeliveryNoteHome is used
			// instead.
			deliveryNote = DeliveryNoteHome.create();
		}
		// Dispatch notes show the sending organisational unit as supplier, leaving the fields
		// unchanged if it is not found; other notes need a matching supplier or a BOException ends
		// the request.
		if (gForm.isDispatchNoteType()) {
			IOrganisationalUnitBE orgUnitBe = OrganisationalUnitServiceHome.create().fetchOrgUnitBE(
				deliveryNote.getOrguFrom());
			
			if (orgUnitBe != null) {
				gForm.setSupplierCode(orgUnitBe.getCode());
				gForm.setSupplierName(orgUnitBe.getDescription());
			}
		} else {
			INewSupplierManager supplierManager = NewSupplierManagerHome.create();
			INewSupplier supplier = supplierManager.findBySupplierCode(gForm.getSupplierCode());
			if (supplier == null) {
				throw new BOException("Could not load supplier: " + gForm.getSupplierCode());			
			} else {
				gForm.setSupplier(supplier);			
			}
		}
		// A new note takes only the typed number and delivery date, while the header totals come
		// from the form's expected quantity and net value.
		if (deliveryNote.isNew()) {
			deliveryNote.setNumber(gForm.getAdviceNoteNumber());
			deliveryNote
					.setDeliveryDate(Dates.parseDateOnly(request, gForm.getDeliveryDate()));
			gForm.setCaseQuantity(gForm.getExpectedQuantity().intValue());
			gForm.setNet(gForm.getExpectedNet());

		} else {
			gForm.setAdviceNoteNumber(deliveryNote.getNumber());
			int totalQuantity = deliveryNote.getTotalQty();
			// Net starts as the note's gross value or zero, but a purchase order on the form
			// replaces it with its total cost price and sets case quantity to its non-cancelled
			// quantity; without one case quantity stays 0.
			if (deliveryNote.getGrossValue() != null) {
				gForm.setNet(deliveryNote.getGrossValue());
				
			} else {
				gForm.setNet(new BigDecimal("0"));
			}
			// Get the Purchase Order
			IPurchaseOrder po = gForm.getPurchaseOrder();
			gForm.setCaseQuantity(0);
			if (po != null) {
				totalQuantity = po.getTotalQuantityExcludingCancelled();
				gForm.setNet(po.getTotalCostPrice());
				gForm.setCaseQuantity(totalQuantity);
			}
			gForm.setStatus(deliveryNote.getDeliveryNoteStatus().getCode());
			gForm.setGrnNumber(deliveryNote.getGoodsInNo());
			// The goods-in header is found by the note's goods-in number, used to populate the
			// lines, then kept on the form.
			IGoodsInHeader goodsInHeader = GoodsInManagerHome.create()
			.findByGoodsInNumber(deliveryNote.getGoodsInNo());
			AdviceNoteHelper.populateDeliveryNoteLines(deliveryNote,goodsInHeader, gForm);
			
			gForm.setGoodsInHeader(goodsInHeader);
			gForm.setAdviceNote(deliveryNote);
		}
		

		// The status dropdown is rebuilt for both new and existing notes.
		gForm.setAvailableStatusList(AdviceNoteHelper.populateDropdownList(
				709, request));

		return findForward(mapping, "Success");
	}

}
