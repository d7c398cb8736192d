/*
 * Store domain object built on the persisted StoreDTO. It adds an in-memory selection flag and
 * hands work to services fetched from ObjectFactory on each call. Purchase order numbers come from
 * a subsystem parameter that the parameter service reads and increments for this store. Calendar
 * lookups pass this store's company and region to the calendar manager.
 */
package com.cytelin.v21.star2.domain.organisationalunit;

import com.cytelin.v21.star2.domain.applicationsubsystem.IApplicationSubsystemParameter;
import com.cytelin.v21.star2.domain.calendar.ICalendarEntries;
import com.cytelin.v21.star2.domain.calendar.ICalendarManager;
import com.cytelin.v21.star2.domain.calendar.ICalendarPeriod;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.persistence.organisationalunit.StoreDTO;
import com.cytelin.v21.star2.service.applicationsubsystem.IApplicationSubsystemParameterService;

import java.util.Date;

public class Store extends StoreDTO implements IStore {



	/**
	 * Selection flag held in this class rather than in the StoreDTO fields.
	 */
	private boolean selected;

	public ICompany getCompany() {
		// Casts the DTO's company object, so a loaded company that does not implement ICompany
		// fails with ClassCastException.
		return (ICompany) getCompanyPI();
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean b) {
		selected = b;
	}

	/**
	 * @see com.cytelin.v21.star2.domain.organisationalunit.IStore#getNextPurchaseOrderNumber()
	 */
	public Long getNextPurchaseOrderNumber() {
		IApplicationSubsystemParameterService service = (IApplicationSubsystemParameterService) ObjectFactory.getInstance().getInstance(IApplicationSubsystemParameterService.class);
		String SUBSYSTEM = "POPS";
		String PARAMETER = "NEXT_PURCHASE_ORDER";
		// Passes this store with the subsystem and parameter names; the value of the returned
		// parameter becomes the order number.
		IApplicationSubsystemParameter param = service.getValueAndIncrement(this, SUBSYSTEM, PARAMETER);
		// new Long(String) parses the parameter text, so a non-numeric value throws
		// NumberFormatException.
		Long orderNumber = new Long(param.getValue());
		return orderNumber;
	}

	@Override
	public ICalendarPeriod getPeriodFor(Date date, int calendarTypeCode, int dateBandConst) {
		ICalendarManager calenarManager = (ICalendarManager) ObjectFactory.getInstance().getInstance(ICalendarManager.class);
		return calenarManager.getPeriodFor(date, getCompany(), getRegion(), calendarTypeCode, dateBandConst);
	}

	@Override
	public ICalendarEntries getCalendarEntries(Date start, Date end, int calendarTypeCode, int dateBandConst) {
		ICalendarManager calenarManager = (ICalendarManager) ObjectFactory.getInstance().getInstance(ICalendarManager.class);
		return calenarManager.getCalendarEntries(start, end, getCompany(), getRegion(), calendarTypeCode, dateBandConst);
	}

}
