/*
 * Handles an inline-frame request that looks up a supplier code typed on the order header and
 * sends that supplier's ordering details back to the page. The code is matched first against the
 * store's suppliers and then against the company's. A miss blanks every returned field. A hit
 * loads the supplier's store/company link record and derives from it the lead time, advance
 * delivery, delivery and transmission weekdays, the next delivery and transmission dates from
 * today, and the transmission time. Results go both onto the OrderView form and into numbered
 * targetFieldValue request attributes that the frame reads. Last, live orders for the same
 * supplier and delivery date are fetched and kept in the session so the page can link to them.
 */
package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.InlineFrameHelper;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.order.IPurchaseHeaderService;
import com.cytelin.v21.star.maintenance.service.order.PurchaseHeaderServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SuppOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.util.Date;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrderChangeSupplierCtrl 
	extends BaseCtrl 
{
	/*  
	 * Process method		
	 */
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response)
			throws Throwable
	{
		OrderView view = (OrderView)form;
		
		// Store and company organisational-unit keys come from the request; the store key is tried
		// first in the supplier lookup, and both keys are needed to find the link record.
		HashMap ous = StrutsActionHelper.getStoreAndCompanyOrguKeys(request);
		PrimaryKey storeOu = (PrimaryKey)ous.get("storeOu");
		PrimaryKey companyOu = (PrimaryKey)ous.get("companyOu");
		
		getResources(request);
		
		log.debug("About to update Supplier on Product General Details Screen");
		
		String code = (String)request.getParameter("code");

		/** finds the Supplier for the given Code and Store **/
		SupplierDTO dto = SupplierServiceHome.create().fetchBySupplierCode(storeOu, code.trim().toUpperCase());
		
		// Fallback to the company level only when the store level finds nothing, so a store-level
		// supplier wins when both exist.
		if(dto == null)
		{
			/** checking for the CO supplier **/
			dto = SupplierServiceHome.create().fetchBySupplierCode(companyOu, code.trim().toUpperCase());
		}
		
		/** setting up the fields to be updated **/
		InlineFrameHelper.setupTargetFields(request);
		
		/** setting the field to place the error message **/
		request.setAttribute("errorFieldID","supplierCodeMsg");
				
		// No supplier at either level: every returned value and the matching form fields are
		// blanked so details from a previous code are not left on screen.
		if (dto == null)		
		{
			request.setAttribute("targetFieldValue1","");
			request.setAttribute("targetFieldValue2","");
			request.setAttribute("targetFieldValue3","");
			request.setAttribute("targetFieldValue4","");
			request.setAttribute("targetFieldValue5","");
			request.setAttribute("targetFieldValue6","");
			request.setAttribute("targetFieldValue7","");
			request.setAttribute("targetFieldValue8","");
			request.setAttribute("targetFieldValue9","");
			view.setSupplierName("");
			view.setLeadTimeText("");
			view.setLeadTime("");
			view.setAdvanceDeliveryText("");
			view.setDeliveryDaysText("");
			view.setTransmissionDaysText("");
			view.setDeliveryDate("");
			view.setTransmissionDate("");
			view.setTransmissionTime("");
		}
		else
		{
			SuppOrguLinkDTO suppOrguLinkDTO = SuppOrguLinkServiceHome.create().findBySupplierAndOrgu(dto.getSupplierCode(), storeOu, companyOu);
			
			// Without a link record there are no ordering terms to show, so a generic exception
			// error is saved and the method returns at once, skipping the existing-orders check
			// below.
			if(suppOrguLinkDTO == null)
			{
				ActionErrors ae = new ActionErrors();
				error(ae,"exception", "errors.exception");					
				saveErrors(request,ae);
				return findForward(mapping, "Success") ;	
			}
			
			// Lead time and advance delivery are read raw from the link record and then formatted
			// with the request's resources; the raw lead time is also kept for view.setLeadTime at
			// the end.
			String leadTime = OrderHelper.getLeadTime(suppOrguLinkDTO);
			String advanceDelivery = OrderHelper.getAdvanceDelivery(suppOrguLinkDTO);
	
			view.setAdvanceDeliveryText(OrderHelper.getFormattedAdvanceDelivery(advanceDelivery,request));
			view.setLeadTimeText(OrderHelper.getFormattedLeadTime(leadTime, request));

			//Format Days
			boolean delMon = suppOrguLinkDTO.getDeliveryMonday();
			boolean delTue = suppOrguLinkDTO.getDeliveryTuesday();
			boolean delWed = suppOrguLinkDTO.getDeliveryWednesday();
			boolean delThu = suppOrguLinkDTO.getDeliveryThursday();
			boolean delFri = suppOrguLinkDTO.getDeliveryFriday();
			boolean delSat = suppOrguLinkDTO.getDeliverySaturday();
			boolean delSun = suppOrguLinkDTO.getDeliverySunday();
	
			boolean transMon = suppOrguLinkDTO.getTransmissionMonday();
			boolean transTue = suppOrguLinkDTO.getTransmissionTuesday(); 
			boolean transWed = suppOrguLinkDTO.getTransmissionWednesday();
			boolean transThu = suppOrguLinkDTO.getTransmissionThursday();
			boolean transFri = suppOrguLinkDTO.getTransmissionFriday();
			boolean transSat = suppOrguLinkDTO.getTransmissionSaturday();
			boolean transSun = suppOrguLinkDTO.getTransmissionSunday();
	
			// Each set of seven weekday flags becomes one display string of the selected days,
			// built the same way for delivery and transmission.
			view.setDeliveryDaysText(OrderHelper.getFormattedDays("", delMon, delTue, delWed, delThu, delFri, delSat, delSun, request));
			view.setTransmissionDaysText(OrderHelper.getFormattedDays("", transMon, transTue, transWed, transThu, transFri, transSat, transSun, request));
	 
			ActionErrors errors = new ActionErrors();
	
			//Get the supplier delivery and transmission dates for today
			DateOnly d = new DateOnly();
			// Dates are worked out from today's date; when the helper returns null, both dates
			// stay empty strings. Otherwise element 0 is the delivery date and element 1 the
			// transmission date, both as display strings.
			String[] dates = OrderHelper.calculateDeliveryDate(errors, request, suppOrguLinkDTO, d);
					
			String deliveryDate = "";
			String transmissionDate = "";
			
			if (dates != null)
			{
				deliveryDate = dates[0];
				transmissionDate = dates[1];
			}
			
			view.setDeliveryDate(deliveryDate);
			view.setTransmissionDate(transmissionDate);
	
			String transmissionTime = "";
			// The transmission time is only computed when a transmission date exists; the date is
			// parsed back from its display form before the helper is called.
			if (!transmissionDate.equals(""))
			{
				DateOnly traDate = Dates.parseDateOnly(request, transmissionDate);
				transmissionTime = OrderHelper.calculateTransmissionTime(request, suppOrguLinkDTO, traDate);
			}
	
			view.setTransmissionTime(transmissionTime);
			// The old delivery date and old supplier code are set to the values just applied, next
			// to the current supplier code.
			view.setOldDeliveryDate(deliveryDate);
			view.setOldSupplierCode(code);
			view.setSupplierCode(code);
	
			//Properly format days of week
			Date delDate = Dates.parseDateOnly(request, view.getDeliveryDate());
			Date transDate = Dates.parseDateOnly(request, transmissionDate);
		
			// Weekday names longer than three characters are cut to their first three, so if
			// getDay gives Tuesday the view shows Tue; shorter names are kept as they are.
			String transDay = Dates.getDay(transDate);
			if(transDay.length() > 3 )
			{
	 		transDay = transDay.substring(0,3);
			}
			view.setTransmissionDay(transDay);
	
			String delDay = Dates.getDay(delDate);
			if(delDay.length() > 3 )
			{
				delDay = delDay.substring(0,3);
			}
			view.setDeliveryDay(delDay);
			
			/** setting up the returned values **/
			request.setAttribute("targetFieldValue1", StringEscapeUtils.escapeJavaScript(dto.getSupplierName().toUpperCase()));
			request.setAttribute("targetFieldValue2",view.getLeadTimeText());				
			request.setAttribute("targetFieldValue3",view.getAdvanceDeliveryText());								
			request.setAttribute("targetFieldValue4",view.getDeliveryDaysText());				
			request.setAttribute("targetFieldValue5",view.getTransmissionDaysText());
			request.setAttribute("targetFieldValue6",view.getDeliveryDate());
			request.setAttribute("targetFieldValue7",view.getTransmissionDate());
			request.setAttribute("targetFieldValue9",view.getTransmissionTime());				
						
			view.setSupplierName(dto.getSupplierName().toUpperCase());
			view.setLeadTime(leadTime);
		}

		//Check whether there are any matching orders
		DateOnly delDate = Dates.parseDateOnly(request, view.getDeliveryDate());
		IPurchaseHeaderService purchaseHeaderService = PurchaseHeaderServiceHome.create();

		RecordBlock purchaseOrders = purchaseHeaderService.fetchAllLiveOrdersBySupplierAndDeliveryDate(storeOu, code.toUpperCase(), delDate);
		
		//If orders exist then display link
		if (purchaseOrders.getSize() > 0)
		{
			view.setHasExisting(true);
			SessionObject.store("existingOrders", "TEMP", purchaseOrders, request);
		}
		else
		{
			view.setHasExisting(false);
			SessionObject.remove("existingOrders", "TEMP", request);
		}

		// Sent to the frame as the text true or false.
		request.setAttribute("targetFieldValue8",""+view.getHasExisting());


		return findForward(mapping, "Success");	
	}

}
