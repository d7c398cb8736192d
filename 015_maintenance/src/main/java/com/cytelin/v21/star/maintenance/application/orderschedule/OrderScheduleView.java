/*
 * Struts form backing the order schedule maintenance page and shared by its controllers. It holds
 * the header fields as the text the user entered, a recordExists flag that tells new schedules
 * from existing ones, the loaded domain schedule and the collection of detail lines. It also holds
 * a popup name and message, which the controllers set when they want the page to show a
 * confirmation or notice. The display controller validates these values, the line delete
 * controller removes or flags lines in the collection, and fullReset returns the form to a blank
 * new-record state.
 */
package com.cytelin.v21.star.maintenance.application.orderschedule;

import com.cytelin.v21.star.domain.orderschedule.IOrderSchedule;
import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class OrderScheduleView extends BaseValidatorView {
	
	private String code;
	private String description;
	private String supplierCode;
	private String orderGroup;
	/**
	 * Dates stay as typed; the display controller parses them through the request when it compares
	 * them.
	 */
	private String dateFrom;
	private String dateTo;
	/**
	 * Save requires this text to parse to a whole number from 1 to 52.
	 */
	private String frequency;
	private String created;
	private String amended;
	/**
	 * When false, the display controller also checks that the code is unused and that the start
	 * date is not before today.
	 */
	private boolean recordExists;
	
	private IOrderSchedule orderSchedule = null;
	
	/**
	 * Holds OrderScheduleDetailDisplayer rows. On delete, a row with no event is removed and the
	 * rest are renumbered from 0; a row with an event has its deleted flag toggled.
	 */
	private Collection orderDetailLines = new ArrayList();
	
	private OrganisationalUnitDTO storeOu = null;
	private OrganisationalUnitDTO companyOu = null;
	
	/**
	 * The text shown in the popup, taken from message resources.
	 */
	private String popupMessage = "";
	/**
	 * Names which popup the page shows, such as "delete" or "noScheduleLines"; an empty string
	 * means none.
	 */
	private String popup = "";
	
	/**
	 * The display controller reads the request parameter of the same name directly rather than
	 * this property.
	 */
	private boolean deleteMessageShown = false;
    
    public OrderScheduleView() {
    }

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(String supplier) {
		this.supplierCode = supplier;
	}

	public String getOrderGroup() {
		return orderGroup;
	}

	public void setOrderGroup(String orderGroup) {
		this.orderGroup = orderGroup;
	}

	public String getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(String dateFrom) {
		this.dateFrom = dateFrom;
	}

	public String getDateTo() {
		return dateTo;
	}

	public void setDateTo(String dateTo) {
		this.dateTo = dateTo;
	}

	public String getFrequency() {
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}
	
	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public String getAmended() {
		return amended;
	}

	public void setAmended(String amended) {
		this.amended = amended;
	}
	
	public IOrderSchedule getOrderSchedule() {
		return orderSchedule;
	}

	public void setOrderSchedule(IOrderSchedule orderSchedule) {
		this.orderSchedule = orderSchedule;
	}

	public Collection getOrderDetailLines() {
		return orderDetailLines;
	}

	public void setOrderDetailLines(Collection orderDetailLines) {
		this.orderDetailLines = orderDetailLines;
	}
	
	public OrganisationalUnitDTO getCompanyOu() {
		return companyOu;
	}

	public void setCompanyOu(OrganisationalUnitDTO companyOu) {
		this.companyOu = companyOu;
	}

	public OrganisationalUnitDTO getStoreOu() {
		return storeOu;
	}

	public void setStoreOu(OrganisationalUnitDTO storeOu) {
		this.storeOu = storeOu;
	}
	
	public boolean isRecordExists() {
		return recordExists;
	}

	public void setRecordExists(boolean recordExists) {
		this.recordExists = recordExists;
	}

	public boolean isDeleteMessageShown() {
		return deleteMessageShown;
	}

	public void setDeleteMessageShown(boolean deleteMessageShown) {
		this.deleteMessageShown = deleteMessageShown;
	}

	public String getPopup() {
		return popup;
	}

	public void setPopup(String popup) {
		this.popup = popup;
	}

	public String getPopupMessage() {
		return popupMessage;
	}

	public void setPopupMessage(String popupMessage) {
		this.popupMessage = popupMessage;
	}
    
	/**
	 * Restores the state of a new record. Text fields become empty and the dates null. Frequency
	 * becomes "1", the lowest value Save accepts. The lines are emptied, recordExists becomes
	 * false, the loaded schedule is dropped and the popup is cleared. The store, company and
	 * deleteMessageShown values are left unchanged before the base class's reset runs.
	 */
	@Override
	public void fullReset( ActionMapping mapping, HttpServletRequest request ) {
		log.error("FINDME doing reset");
		this.setAmended("");
		this.setCode("");
		this.setCreated("");
		this.setDateFrom(null);
		this.setDateTo(null);
		this.setDescription("");
		this.setFrequency("1");
		this.setSupplierCode("");
		this.setOrderDetailLines(new ArrayList());
		this.setRecordExists(false);
		this.setOrderGroup("");
		this.setOrderSchedule(null);
		this.setPopup("");
		this.setPopupMessage("");
		
		super.fullReset( mapping,request );
	}
}
