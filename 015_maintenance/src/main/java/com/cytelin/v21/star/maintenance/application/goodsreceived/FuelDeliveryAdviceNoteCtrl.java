/*
 * Prepares the read-only fuel delivery advice note screen, filling the goods-received view either
 * for a note being entered or from a stored note. Without an advice note number it forwards to
 * Add. Otherwise it may load order lines into the view, fetch the note by the view's key or create
 * an empty one, and fill in a missing supplier name by code. For a new note, the delivery date and
 * an optional H:MM time from the view are combined through addTimeToCalendar; for a stored note,
 * the view fields, lines and goods-in header are copied from it.
 */
package com.cytelin.v21.star.maintenance.application.goodsreceived;

import com.cytelin.v21.star.domain.deliverynote.DeliveryNote;
import com.cytelin.v21.star.domain.deliverynote.DeliveryNoteHome;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNote;
import com.cytelin.v21.star.domain.goodsin.GoodsInManagerHome;
import com.cytelin.v21.star.domain.goodsin.IGoodsInHeader;
import com.cytelin.v21.star.domain.goodsin.IGoodsInManager;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.helper.AdviceNoteHelper;
import com.cytelin.v21.star.maintenance.service.deliverynote.DeliveryNoteHeaderServiceHome;
import com.cytelin.v21.star.maintenance.service.deliverynote.IDeliveryNoteHeaderService;
import com.cytelin.v21.star.maintenance.service.supplier.ISupplierService;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public class FuelDeliveryAdviceNoteCtrl extends GoodsReceivedAdviceNoteDisplayCtrl {
		
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		GoodsReceivedView view = (GoodsReceivedView) form;
		// Read-only mode and the cleared popup are set before the early Add forward, so they apply
		// on that path too.
		view.setReadOnlyMode(true);
		
	    MessageResources resources = this.getResources(request);
	    String orderNumber = view.getSelectedOrderNumber();
		Collection displayers = view.getList();
	
		view.setPopup("");
		
	    // check if advice note number is there, if not redirect to add advice note.
	    if (view.getAdviceNoteNumber() == null || view.getAdviceNoteNumber().equals("")) {
	    	return this.findForward(mapping, "Add");
	    }
		
	    // Fuel-type requests also mark the view display only; other requests keep the view's
	    // existing displayOnly value.
	    if (AdviceNoteHelper.isFuelType(request)) {
	        view.setDisplayOnly("true");
	    }
		    
	    // The helper fills the convenience fields only when Next was not pressed.
	    if (!view.isNextPressed()) {
	        AdviceNoteHelper.setConvenienceFields(view, request, resources);
	    }
		
	    // An order number counts only when it is non-blank and is not the text null or undefined
	    // in any letter case. Even then, the view is filled from the order only when its list is
	    // empty, so lines already in the view are kept.
	    if (orderNumber != null && !orderNumber.equalsIgnoreCase("null") && !orderNumber.trim().equalsIgnoreCase("") && !orderNumber.equalsIgnoreCase("undefined")) {
		    
		    if (displayers == null || displayers.size() == 0) {
		        AdviceNoteHelper.populateViewFromExistingOrder(orderNumber, view, request);
		    }
	    }
	    
	    IDeliveryNoteHeaderService deliveryNoteHeaderService = DeliveryNoteHeaderServiceHome.create();
	    IDeliveryNote deliveryNote = null;
	    
		// Check for Primary Key
		if (view.getDeliveryNotePrimaryKey() != null) {
			// With no key, or no matching note, deliveryNote stays null and an empty note is
			// created below.
			deliveryNote = (DeliveryNote) deliveryNoteHeaderService.fetchByPrimaryKey(view.getDeliveryNotePrimaryKey());
		}
 
		if (deliveryNote == null) {
	        deliveryNote = DeliveryNoteHome.create();
		}
	    
	    // A blank supplier name is filled by looking up the view's supplier code without an
	    // organisational unit; the code is then rewritten from the supplier that was found.
	    if (view.getSupplierName() == null || view.getSupplierName().trim().equals("")) {
			SupplierDTO suppDTO = null;
	    	ISupplierService service = SupplierServiceHome.create();
	    	suppDTO = service.fetchBySupplierCodeNoOrgu(view.getSupplierCode());

			view.setSupplierName(suppDTO.getSupplierName());
			view.setSupplierCode(suppDTO.getSupplierCode());
	    }
	    
	    // populate fields if new or not
	    if (deliveryNote.isNew()) {
	        deliveryNote.setNumber(view.getAdviceNoteNumber());
	        
	        DateOnly dateOnly = Dates.parseDateOnly(request, view.getDeliveryDate());
	        if (dateOnly != null) {
	            dateOnly.setTime(1L);
	        }
	        
	        // This is null for an empty or unparseable date; the else branch then sets the result
	        // of parsing the same text again.
	        Date deliveryDate = Dates.parseDateOnly(request, view.getDeliveryDate());
	        
	        if (deliveryDate != null) {
	            GregorianCalendar calendar = (GregorianCalendar) Calendar.getInstance();
	            calendar.setTime(deliveryDate);
	            addTimeToCalendar(calendar, view.getDeliveryTime());
	            deliveryNote.setDeliveryDate(new DateOnly(calendar.getTime()));
	        }
	        else {
	            deliveryNote.setDeliveryDate(Dates.parseDateOnly(request, view.getDeliveryDate()));
	        }
	        
	        // Case quantity and net for a new note are seeded from the view's expected quantity
	        // and expected net.
	        view.setCaseQuantity(view.getExpectedQuantity().intValue());
	        view.setNet(view.getExpectedNet());
	    }
	    else {
	        // if not new, set the view fields from the retrieved delivery note
	        view.setDeliveryDate(Dates.displayDateOnly(request, deliveryNote.getDeliveryDate()));
	        view.setDeliveryTime("");
	        view.setAdviceNoteNumber(deliveryNote.getNumber());
	        view.setCaseQuantity(deliveryNote.getTotalQty());
	        
	        // A null gross value is shown as a net of zero.
	        if (deliveryNote.getGrossValue() != null) {
	            view.setNet(deliveryNote.getGrossValue());
	        }
	        else {
	            view.setNet(new BigDecimal("0"));
	        }
	        view.setStatus(deliveryNote.getDeliveryNoteStatus().getCode());
	        view.setGrnNumber(deliveryNote.getGoodsInNo());
	        
	        IGoodsInManager goodsInManager = GoodsInManagerHome.create();
			IGoodsInHeader goodsInHeader = goodsInManager.findByGoodsInNumber(deliveryNote.getGoodsInNo());

			// Lines, note and header are put into the view only when a goods-in header exists for
			// the note's goods-in number; otherwise those view fields keep their previous values.
			if (goodsInHeader != null) {
				AdviceNoteHelper.populateFuelDeliveryNoteLines(deliveryNote, goodsInHeader, view);
				
				view.setAdviceNote(deliveryNote);
				view.setGoodsInHeader(goodsInHeader);
			}
	    }
	    
	    // The status choices are rebuilt on every path except the Add forward.
	    view.setAvailableStatusList(AdviceNoteHelper.populateDropdownList(709, request));
	    
		return this.findForward(mapping, "Success");
	}

	/**
	 * This method adds a time string to a calendar for conversion into a long date.
	 * 
	 * @param calendar
	 * @param deliveryTime
	 * @return boolean
	 */
	private boolean addTimeToCalendar(GregorianCalendar calendar, String deliveryTime) {
	    // Returns whether a time was applied, and the caller ignores the result. A null time
	    // leaves the calendar unchanged.
	    if (deliveryTime == null) {
	        return false;
	    }
	    
	    // A deliveryTime without ':' is not applied. For example,
	    // "7:45" sets hour 7 and minute 45.
	    int index = deliveryTime.indexOf(":");
	    if (index < 0) {
	        return false;
	    }
	    
	    // Text before the first colon is the hour and the rest is the minutes. Parts that are not
	    // whole numbers, such as in "7:" or "7:45:00", make new Integer throw
	    // NumberFormatException.
	    String hour = deliveryTime.substring(0, index);
	    String minutes = deliveryTime.substring(index + 1);
	    // Calendar.HOUR is the hour within the current AM or PM half. With the calendar in AM,
	    // "19:45" rolls over leniently and gives 19:45.
	    calendar.set(Calendar.HOUR, (new Integer(hour)).intValue());
	    calendar.set(Calendar.MINUTE, (new Integer(minutes)).intValue());
	    
	    return true;
	}
}
