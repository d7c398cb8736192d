/*
 * Works out when a new order must be sent to a supplier so that it arrives on a given delivery
 * date for the current store, and reports the result to an inline frame. Delivery date and
 * supplier code are checked first, then the store's supplier link is looked up, the dates are
 * parsed and the delivery date validated. The transmission date is taken from the delivery date,
 * or, when a transmission date is supplied, the delivery date is derived from it first and the
 * transmission date recalculated. Transmission time, three-letter day names and lead time fill the
 * OrderView and are copied into targetFieldValue request attributes. Live orders for the same
 * store, supplier and delivery date are then kept in the session. Every path forwards to
 * "Success", and failures are reported through saved errors plus the errorFieldID and errorMessage
 * attributes.
 */
package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.framework.common.util.TimeOnly;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.InlineFrameHelper;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.order.IPurchaseHeaderService;
import com.cytelin.v21.star.maintenance.service.order.PurchaseHeaderServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SuppOrguLinkServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/*
 * This action is responsible for:
 * Calculating the transmission date for placing a new order
 * from the delivery date, supplier and store
 *
 */
public class OrderCalculateTransmissionDateCtrl extends BaseCtrl {

	protected ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Throwable {
		
		// The mapping must bind an OrderView form, otherwise this cast throws ClassCastException.
		OrderView view = (OrderView)form;
	
		// The "storeOu" and "companyOu" entries key both the supplier link lookup and, for the
		// store, the existing-order search.
		HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
		
		OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO)ous.get("storeOu");
		OrganisationalUnitDTO companyOu = (OrganisationalUnitDTO)ous.get("companyOu");
		
		log.debug("About to calculate transmission date for Order");
		
		// Edit mode only changes which page element shows delivery date errors: "errorMsg" instead
		// of "deliveryDateMsg".
		boolean editMode = false;
		if ("edit".equals(request.getParameter("mode"))) {
			editMode = true;
		}
		
		//read the request parameters
		String deliveryDate = request.getParameter("deliveryDate");
		String supplierCode = request.getParameter("supplierCode");
		String tDate = request.getParameter("tranDate");
		String currentOrderNumber = request.getParameter("currentOrderNumber");
		// A null, blank or localized "not applicable" order number is normalized to "-1".
		if(currentOrderNumber == null || "".equals(currentOrderNumber.trim()) || MessageUtils.message(request,"application.notApplicable").equals(currentOrderNumber)) {
			currentOrderNumber = "-1";
		}
		
		view.setDeliveryDate(deliveryDate);
		// The old values are set equal to the new ones, so the page's change-detection fields
		// match what was just calculated.
		view.setSupplierCode(supplierCode == null ? null : supplierCode.toUpperCase());
		view.setOldDeliveryDate(deliveryDate);
		view.setOldSupplierCode(supplierCode == null ? null : supplierCode.toUpperCase());
				
		InlineFrameHelper.setupTargetFields(request);
				
		// Both required checks run before returning; when both fail, the supplier check saves its
		// errors and attributes last, so the supplier message is the one reported.
		boolean incompleteData = false;
		//delivery date is required
		if (deliveryDate == null || deliveryDate.trim().length() == 0) {
			ActionErrors errors = new ActionErrors();
			error(errors, "deliveryDate", "errors.noDeliveryDate");
			saveErrors(request, errors);
			if(editMode)
				request.setAttribute("errorFieldID", "errorMsg");
			else
				request.setAttribute("errorFieldID", "deliveryDateMsg");
			request.setAttribute("errorMessage", MessageUtils.message(request, null, "errors.noDeliveryDate", null));
			incompleteData = true;
		}
		
		if (supplierCode == null || supplierCode.trim().length() == 0) {
			ActionErrors errors = new ActionErrors();
			error(errors, "supplierCode", "errors.noSupplierCode");
			saveErrors(request, errors);
			request.setAttribute("errorFieldID", "supplierCodeMsg");
			request.setAttribute("errorMessage", MessageUtils.message(request, null, "errors.noSupplierCode", null));
			incompleteData = true;
		}
		
		// The transmission fields are cleared and the days shown as "?", and targetFieldValue1 to
		// 5 are still published so the page drops stale values; value 4 is the hasExisting flag as
		// "true" or "false".
		if (incompleteData) {
			view.setTransmissionDate("");
			view.setTransmissionTime("");
			view.setDeliveryDay("?");
			view.setTransmissionDay("?");
			view.setLeadTime("");
			request.setAttribute("targetFieldValue1",view.getTransmissionDate());
			request.setAttribute("targetFieldValue2",view.getDeliveryDay());			
			request.setAttribute("targetFieldValue3",view.getTransmissionDay());
			request.setAttribute("targetFieldValue4",view.getHasExisting()+""); 
			request.setAttribute("targetFieldValue5",view.getTransmissionTime());
			return findForward(mapping, "Success");
		}
		
		String lt = null;
		// The link ties supplier, store and company together and carries the lead time; no link
		// means the supplier code is invalid for this store.
		SuppOrguLinkDTO suppOrguLinkDTO = SuppOrguLinkServiceHome.create().findBySupplierAndOrgu(supplierCode, storeOu.getPrimaryKey(),companyOu.getPrimaryKey());
		BigDecimal leadTime = null;
		if(suppOrguLinkDTO != null) {
			leadTime = suppOrguLinkDTO.getLeadTime();
			// A missing lead time shows as "0". Otherwise scale 0 turns 3.00 into "3". A fraction
			// such as 2.5 is rounded half up to a whole number.
			if(leadTime == null) {
				lt = "0";
			} else {
				//get value as whole number
				lt = leadTime.setScale(0, BigDecimal.ROUND_HALF_UP).toString();
			}
		}
		else {
			// This return leaves the view's transmission fields and target values as they were.
			ActionErrors errors = new ActionErrors();
			error(errors, "supplierCode", "errors.invalidSupplierCode");
			saveErrors(request, errors);
			request.setAttribute("errorFieldID", "supplierCodeMsg");
			request.setAttribute("errorMessage", MessageUtils.message(request, null, "errors.invalidSupplierCode", null));
			return findForward(mapping, "Success");
		}
		
		DateOnly dDate = null;
		DateOnly tempDate = null;
		// Both dates are parsed in one try, so a bad transmission date is reported with the
		// delivery date message.
		try {
			dDate = Dates.parseDateOnly(request, deliveryDate);
			tempDate = Dates.parseDateOnly(request, tDate);
		} catch (ParseException pe) {
			view.setTransmissionDate("");
			view.setTransmissionTime("");
			ActionErrors errors = new ActionErrors();
			error(errors,"exception","errors.date", new String[] {MessageUtils.message(request, "order.deliveryDate")});
			saveErrors(request, errors);
			if(editMode)
				request.setAttribute("errorFieldID", "errorMsg");
			else
				request.setAttribute("errorFieldID", "deliveryDateMsg");
			request.setAttribute("errorMessage", MessageUtils.message(request, null, "errors.date", new String[] {MessageUtils.message(request, "order.deliveryDate")}, null));
			return findForward(mapping, "Success");
		}
		
		//validate delivery date...
		ActionErrors errors = new ActionErrors();
		OrderHelper.validateDeliveryDate(errors, suppOrguLinkDTO, dDate, request);
		if(!errors.isEmpty()) {
			saveErrors(request, errors);
			if(editMode) {
				request.setAttribute("errorFieldID", "errorMsg");
			}
			return findForward(mapping, "Success");
		}
		
		String transmissionDate = "";
		String dDates[] = null; 
		
		boolean calculatedDeliveryDates = false;
		
		// The transmission date is fixed, so the delivery date is derived from it; the first
		// element of the returned array is that delivery date as text, and it replaces the typed
		// delivery date for the day name and existing-order lookup below.
		if(tDate != null) {
			
				//transmission date has been established
				dDates = OrderHelper.calculateDeliveryDate(errors, request, suppOrguLinkDTO, tempDate);
				String blank="";
			
				DateOnly tempDeliveryDate = null;
				try {
					 tempDeliveryDate = Dates.parseDateOnly(request, dDates[0]);
				}catch (ParseException pe) {
					view.setTransmissionDate("");
					view.setTransmissionTime("");
					error(errors,"exception","errors.date", new String[] {MessageUtils.message(request, "order.deliveryDate")});
					saveErrors(request, errors);
					if(editMode)
						request.setAttribute("errorFieldID", "errorMsg");
					else
						request.setAttribute("errorFieldID", "deliveryDateMsg");
					request.setAttribute("errorMessage", MessageUtils.message(request, null, "errors.date", new String[] {MessageUtils.message(request, "order.deliveryDate")}, null));
					return findForward(mapping, "Success");
				}
				
				//need to update the delivery date on the page
				view.setDeliveryDate(dDates[0]);
				
				//also update the transmission date on the page
				view.setTransmissionDate(tDate);
				
				// The transmission date is recalculated from the derived delivery date, and this
				// value, not tDate, is what the view finally shows.
				transmissionDate = OrderHelper.calculateTransmissionDate(errors, request, suppOrguLinkDTO, tempDeliveryDate);
				
				//refresh the match fields
				view.setOldDeliveryDate(dDates[0]);
				view.setOldSupplierCode(supplierCode.toUpperCase());
			
		}
		else
		{
			transmissionDate = OrderHelper.calculateTransmissionDate(errors, request, suppOrguLinkDTO, dDate);			
		}
		
		
		// An empty transmission date leaves the time empty as well.
		String transmissionTime = "";
		//already have the transmission date in the format used for calculating the time
		if( !(transmissionDate.equals("")) ) {
			//now calculate the transmission time
			DateOnly traDate = Dates.parseDateOnly(request, transmissionDate);
			transmissionTime = OrderHelper.calculateTransmissionTime(request,suppOrguLinkDTO, traDate);
		}
		
		// Errors here come from the date calculations, since validation errors already returned
		// earlier.
		if(!errors.isEmpty()) {
			saveErrors(request, errors);
			return findForward(mapping, "Success");
		}else {
			// The view's delivery date is used, which is the derived one when a transmission date
			// was supplied.
			java.util.Date delDate = Dates.parseDateOnly(request,view.getDeliveryDate());
			java.util.Date transDate = Dates.parseDateOnly(request,transmissionDate);
			
			// if no transmission time was calculated,
			// the current time is used instead
			TimeOnly timeNow = new TimeOnly();
			String nowTimeHHMM = Dates.displayTimeHHMM(request,timeNow);
			
			view.setTransmissionDate(transmissionDate);
			view.setTransmissionTime(transmissionTime==null?nowTimeHHMM:transmissionTime);
			
			//day names are shortened to three characters
			String transDay = Dates.getDay(transDate);
			// Day names are cut to three characters, for example "Monday" becomes "Mon"; shorter
			// names stay as they are.
			if(transDay.length() > 3)
				transDay = transDay.substring(0, 3);
			view.setTransmissionDay(transDay);
			
			String delDay = Dates.getDay(delDate);
			if(delDay.length() > 3)
				delDay = delDay.substring(0, 3);				
			view.setDeliveryDay(delDay);
			view.setLeadTime(lt);
			
			// targetFieldValue4 is set only after the existing-order check below decides the flag.
			request.setAttribute("targetFieldValue1",view.getTransmissionDate());
			request.setAttribute("targetFieldValue2",view.getDeliveryDay());			
			request.setAttribute("targetFieldValue3",view.getTransmissionDay());
			request.setAttribute("targetFieldValue5",view.getTransmissionTime());
			request.setAttribute("targetFieldValue6",view.getDeliveryDate());
			
			//has existing orders?
			DateOnly delvDate = Dates.parseDateOnly(request,view.getDeliveryDate());
			IPurchaseHeaderService purchaseHeaderService = PurchaseHeaderServiceHome.create();
			// The search uses the store key only, the upper-cased supplier code and the final
			// delivery date.
			RecordBlock purchaseOrders = purchaseHeaderService.fetchAllLiveOrdersBySupplierAndDeliveryDate(storeOu.getPrimaryKey(),view.getSupplierCode().toUpperCase(), delvDate);
			if(purchaseOrders.getSize() > 0){
				//some exist, reset to true
				view.setHasExisting(true);
				// The orders are kept under "existingOrders" in the TEMP scope for a later step;
				// otherwise the entry is removed so a list from an earlier calculation cannot
				// linger.
				SessionObject.store("existingOrders", "TEMP", purchaseOrders, request);
			}
			else
			{
				view.setHasExisting(false);
				//reset any possible left-overs
				SessionObject.remove("existingOrders", "TEMP", request);
			}
			request.setAttribute("targetFieldValue4",view.getHasExisting()+"");			
		}
		return findForward(mapping, "Success");
	}
}
