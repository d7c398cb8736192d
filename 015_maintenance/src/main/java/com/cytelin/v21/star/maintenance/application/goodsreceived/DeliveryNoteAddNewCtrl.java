/*
 * Turns a customer order into a new, saved delivery note. When save was not pressed the form view
 * is reset. When it was, the order is looked up by the view's order number, and a note is filled
 * from that order's qualifying lines and the store taken from the request, then saved by the note
 * manager. populateDeliveryNoteFromOrder builds one line per qualifying order line through
 * prepareDeliveryNoteLine, numbering them from 1, and generateNextAdviceNoteNumber supplies the
 * note number. The order number in the view is cleared after every request, whether or not a note
 * was saved.
 */
package com.cytelin.v21.star.maintenance.application.goodsreceived;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.customerorder.CustomerOrderManagerHome;
import com.cytelin.v21.star.domain.customerorder.ICustomerOrder;
import com.cytelin.v21.star.domain.customerorder.ICustomerOrderLine;
import com.cytelin.v21.star.domain.deliverynote.DeliveryNoteHome;
import com.cytelin.v21.star.domain.deliverynote.DeliveryNoteLineHome;
import com.cytelin.v21.star.domain.deliverynote.DeliveryNoteManager;
import com.cytelin.v21.star.domain.deliverynote.DeliveryNoteManagerHome;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNote;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteLine;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteManager;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.product.UnitOfMeasureManagerHome;
import com.cytelin.v21.star.domain.validationcode.INewValidationCodeManager;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.AdviceNoteHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.supplier.ISupplierService;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Holds no fields, so each request works only with its form, its request and the managers created
 * during that call.
 */
public class DeliveryNoteAddNewCtrl	extends BaseCtrl {

	/**
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

		// The form must be a GoodsReceivedView; any other form type fails this cast with
		// ClassCastException.
		GoodsReceivedView view = (GoodsReceivedView)form;

		// Any request that is not a save, such as the first display of the page, starts from a
		// reset view.
		if (!view.isSavePressed()){
			view.resetView();
		}

		if (view.isSavePressed()){

			IDeliveryNoteManager deliveryNoteManager = DeliveryNoteManagerHome.create();

			String customerOrderNumber = view.getOrderNumber();

			// The order lookup may return null. In that case no note is built or saved.
			ICustomerOrder customerOrder = CustomerOrderManagerHome.create().getByOrderNumber(customerOrderNumber);

			if (customerOrder != null) {
				// Create a new DeliveryNote
				IDeliveryNote deliveryNote = DeliveryNoteHome.create();

				// Populate the Delivery Note from the CustomerOrder
				populateDeliveryNoteFromOrder(customerOrder, deliveryNote, request);

				// Save the deliveryNote
				deliveryNoteManager.save(deliveryNote);
			}
		}

		// Cleared on both paths, so the next display shows an empty order number even after a
		// lookup that found no order.
		view.setOrderNumber("");

		// Forwards to Success in every case; an unknown order number gives no separate forward.
		return this.findForward(mapping, "Success");

	}

	/**
	 * Builds the lines first, then sets the header fields, then attaches the lines. The lines must
	 * come first because the header supplier is looked up from the supplier code read off the
	 * order lines.
	 */
	private void populateDeliveryNoteFromOrder(ICustomerOrder customerOrder, IDeliveryNote deliveryNote, HttpServletRequest request)
					throws BOException, RemoteException, PersistenceException {

		// Stays null when no order line qualifies, and is then passed to the supplier lookup as
		// null.
		String suppCode = null;

		ArrayList deliveryNoteLineList = new ArrayList();
		IDeliveryNoteLine deliveryNoteLine = null;

		// The store entity and the store and company organisational units all come from the
		// request; the map is read by the keys storeOu and companyOu.
		IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);
		HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
		OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO) ous.get("storeOu");
		OrganisationalUnitDTO companyOu = (OrganisationalUnitDTO) ous.get("companyOu");

		// Running line number, incremented before each line is prepared. The first qualifying line
		// gets 1 and the second gets 2, and skipped order lines leave no gaps.
		int val = 0;

		if (customerOrder != null) {
			if (customerOrder.getAllOrderLines () != null) {
				for (Iterator iterator = customerOrder.getAllOrderLines().iterator(); iterator.hasNext();) {
					ICustomerOrderLine customerOrderLine = (ICustomerOrderLine) iterator.next();
					// Only order lines whose item type value equals 81502 or 81503 become note
					// lines. For example, order lines of type 81502, then another type, then 81503
					// give two note lines numbered 1 and 2.
					if (customerOrderLine.getItemTypeValcConts().equals(new Integer(81502)) || customerOrderLine.getItemTypeValcConts().equals(new Integer(81503))) {
						deliveryNoteLine = DeliveryNoteLineHome.create();

						// Overwritten on each qualifying line, so the header supplier is looked up
						// from the code on the last qualifying line.
						suppCode = customerOrderLine.getSuppCode();
						val++;
						prepareDeliveryNoteLine(deliveryNoteLine, customerOrderLine, customerOrder, request, val);

						deliveryNoteLineList.add(deliveryNoteLine);
					}
				}
			}
		}

		// Populate the empty deliveryNote

		deliveryNote.setNumber(generateNextAdviceNoteNumber());
		deliveryNote.setType(1);
		deliveryNote.setOrgu(store.getPrimaryKey());
		deliveryNote.setInternalDelivery(false);
		deliveryNote.setRaisedDate(new Date());

		// Raised, delivery and created dates each read the clock separately, so they can differ by
		// a few milliseconds.
		java.util.Date now = new java.util.Date(System.currentTimeMillis());
		deliveryNote.setDeliveryDate(now);

		deliveryNote.setCreatedDate(new java.util.Date(System.currentTimeMillis()));

		INewValidationCodeManager validationCodeManager = NewValidationCodeManagerHome.create();
		// The selection is read from the request with 709 and VALC70901; when it is null,
		// stock-take-on is left unset.
		DeprecatedValidationCodeDTO valcDTO = AdviceNoteHelper.fetchDropdownSelection(709, "VALC70901", request);
		if (valcDTO != null) {
			deliveryNote.setStockTakeOn(valcDTO.getPrimaryKey());
		}

		// The raised value is the key of the store's validation code found by 708 and 70805.
		deliveryNote.setRaised(validationCodeManager.getValidationCodeByConstant(708, store, 70805).getPrimaryKey());

		// This store organisational unit key replaces the store key set on the note above, so it
		// is the one that gets saved.
		deliveryNote.setOrgu(storeOu.getPrimaryKey());

		// Get SUPPLIER
		SupplierDTO supplierDTO = null;
		ISupplierService supplierService = SupplierServiceHome.create();
		// The supplier is looked up by code within the store and company units.
		supplierDTO = supplierService.fetchBySupplierCode(storeOu.getPrimaryKey(), companyOu.getPrimaryKey(), suppCode);

		deliveryNote.setSupplierFromDTO(supplierDTO);
		// The line list is attached only after every line has been prepared. An order with no
		// qualifying lines yields a note with an empty list.
		deliveryNote.setDeliveryNoteLines(deliveryNoteLineList);

		// The status comes from the same selection that set stock-take-on above.
		deliveryNote.setDeliveryNoteStatusFromDTO(valcDTO);

	}

	/**
	 * Fills one note line from one order line, with lineNumber being the caller's running count.
	 * Every line records one unit ordered, one expected and one received, with contents of one.
	 */
	private void prepareDeliveryNoteLine(IDeliveryNoteLine deliveryNoteLine, ICustomerOrderLine customerOrderLine, ICustomerOrder customerOrder, HttpServletRequest request, int lineNumber) throws BOException, RemoteException {

		String status = "VALC71004";


		PrimaryKey examplePK = new SimplePrimaryKey("1");
		deliveryNoteLine.setStockOwnType(examplePK);
		deliveryNoteLine.setStockOwnKey(examplePK);

		deliveryNoteLine.setLineNumber(lineNumber);

		// The accounting method comes from the selection for 704 with VALC70401 and is left unset
		// when none is found.
		DeprecatedValidationCodeDTO accountMethodValcDTO = AdviceNoteHelper.fetchDropdownSelection(704, "VALC70401", request);
		if (accountMethodValcDTO != null) {
			deliveryNoteLine.setAccountingMethod(accountMethodValcDTO.getPrimaryKey());
		}

		// All other product details
		deliveryNoteLine.setProduct(customerOrderLine.getProductId());

		// Supplier for the line
		SupplierDTO supplierDTO = null;
		ISupplierService supplierService = SupplierServiceHome.create();
		// Each line's supplier comes from the order line's supplier id. This is separate from the
		// header supplier, which is looked up by code.
		supplierDTO = supplierService.findByPrimaryKey(customerOrderLine.getSuppId());
		deliveryNoteLine.setSupplierFromDTO(supplierDTO);

		deliveryNoteLine.setDateCreated(new java.util.Date(System.currentTimeMillis()));
		deliveryNoteLine.setLabelRequired(false);

		// Line status takes the selection for 710 with VALC71004, then loads the full validation
		// code by that selection's key.
		DeprecatedValidationCodeDTO valcDTO = AdviceNoteHelper.fetchDropdownSelection(710, status, request);
		IValidationCode deliveryNoteLineStatus = ValidationCodeServiceHome.create().findByPrimaryKey(valcDTO.getPrimaryKey());
		deliveryNoteLine.setStatus(deliveryNoteLineStatus);

		// The order line number, stored as text, and the order number together link the note line
		// back to its order line.
		deliveryNoteLine.setCoLineNumber(customerOrderLine.getLineNo().toString());

		deliveryNoteLine.setCoNumber(customerOrder.getOrderNumber());

		// Set value as one
		deliveryNoteLine.setOrderedUnits(1);

		// Set value as one
		deliveryNoteLine.setExpectedUnits(1);

		deliveryNoteLine.setReceivedUnits(new BigDecimal(1));
		// A missing cost price is stored as zero rather than null.
		if (customerOrderLine.getCostPrice() == null){
			deliveryNoteLine.setCostPrice(new BigDecimal(0));
		} else {
			deliveryNoteLine.setCostPrice(customerOrderLine.getCostPrice());
		}


		// Inner and outer unit of measure both taken from the order line
		PrimaryKey unomId = customerOrderLine.getUnomQtyId();
		IUnitOfMeasure unitOfMeasure = UnitOfMeasureManagerHome.create().fetchByPrimaryKey(unomId);

		deliveryNoteLine.setInnerUnitOfMeasure(unitOfMeasure);
		deliveryNoteLine.setOuterUnitOfMeasure(unitOfMeasure);


		// "Contents" of one for all lines
		deliveryNoteLine.setContents(new BigDecimal(1));



	}

	/**
	 * Asks the manager for the next number under prefix MAN and returns it unchanged. A
	 * PersistenceException is rethrown as a BOException that carries only the original message.
	 */
	private static String generateNextAdviceNoteNumber() throws BOException, RemoteException {

		String retval = null;
		String prefix = "MAN";

		// The manager is cast to the concrete DeliveryNoteManager, so any other implementation
		// returned by create fails here with ClassCastException.
		DeliveryNoteManager manager = (DeliveryNoteManager) DeliveryNoteManagerHome.create();

		try {
			retval = manager.getNextDeliveryNoteNumber(prefix);
		} catch (PersistenceException e) {
			throw new BOException("Unable to generate next Delivery Note number: " + e.getMessage());
		}

		return retval;
	}

}
