package com.cytelin.v21.star2.domain.organisationalunit;

import com.cytelin.v21.star2.domain.calendar.ICalendarEntries;
import com.cytelin.v21.star2.domain.calendar.ICalendarPeriod;
import com.cytelin.v21.star2.persistence.organisationalunit.IStoreDTO;

import java.util.Date;

public interface IStore extends IOrganisationalUnit, IStoreDTO
{
    public boolean isSelected();
    public void setSelected(boolean isSelected);

    public Long getNextPurchaseOrderNumber();

    /**
     * For a required date, type and structure, returns a period for this store
     * @param requiredDate
     * @param periodType 
     * @param structure
     * @return
     */
    public ICalendarPeriod getPeriodFor(Date requiredDate, int periodType,
        int structure);

    /**
     * Retrieves the store Calendar for a date range
     * @param periodFrom
     * @param periodTo
     * @param periodTypeConstant
     * @param periodStructureConstant
     * @return
     */
    public ICalendarEntries getCalendarEntries(Date periodFrom, Date periodTo,
        int periodTypeConstant, int periodStructureConstant);

}
