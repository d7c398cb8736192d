/*
 * Holds one order schedule's fields in memory as a persistence entity, and returns through its
 * getters exactly the objects its setters were given, with no checks or copies. Its one piece of
 * logic ties events to their schedule: setEvents stores the list as given, and every read through
 * getEvents points each event back at this object. The table name is fixed.
 */
package com.cytelin.v21.star2.persistence.orderschedule;

import com.cytelin.v21.star2.domain.orderschedule.IOrderSchedule;
import com.cytelin.v21.star2.domain.orderschedule.IOrderScheduleEvent;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.productgroup.IProductGroupStructure;
import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.util.DateOnly;

import java.util.List;

/**
 * OrderScheduleDTO
 */
public class OrderScheduleDTO extends PersistenceEntity implements IOrderSchedulePI
{

    private ISupplier supplier;
    private IOrganisationalUnit organisation;
    private DateOnly dateStart;
    private DateOnly dateEnd;
    private String code;
    private String name;
    private Integer frequency;
    private IProductGroupStructure productGroupStructure;
    /**
     * Held by reference, so adding to or removing from the caller's list changes this schedule's
     * events.
     */
    private List<IOrderScheduleEvent> events;

    public Integer getFrequency()
    {
        return frequency;
    }

    public void setFrequency(Integer frequency)
    {
        this.frequency = frequency;
    }

    public String getTableName()
    {
        return "ORDER_SCHEDULE";
    }

    public IOrganisationalUnit getOrganisation()
    {
        return organisation;
    }

    public void setOrganisation(IOrganisationalUnit organisation)
    {
        this.organisation = organisation;
    }

    public DateOnly getDateStart()
    {
        return dateStart;
    }

    public void setDateStart(DateOnly dateStart)
    {
        this.dateStart = dateStart;
    }

    public DateOnly getDateEnd()
    {
        return dateEnd;
    }

    public void setDateEnd(DateOnly dateEnd)
    {
        this.dateEnd = dateEnd;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public IProductGroupStructure getProductGroupStructure()
    {
        return productGroupStructure;
    }

    public void setProductGroupStructure(IProductGroupStructure productGroupStructure)
    {
        this.productGroupStructure = productGroupStructure;
    }

    public ISupplier getSupplier()
    {
        return supplier;
    }

    public void setSupplier(ISupplier supplier)
    {
        this.supplier = supplier;
    }

    public List<IOrderScheduleEvent> getEvents()
    {
        // A null list comes back as null with nothing touched, while a null element in the list
        // throws NullPointerException at setSchedule.
        if (events != null)
        {
            for (IOrderScheduleEvent event : events)
            {
                // Runs on every read, so events added since the last call are linked too. The cast
                // needs this object to be an IOrderSchedule at runtime; otherwise it throws
                // ClassCastException.
                event.setSchedule((IOrderSchedule) this);
            }
        }
        return events;
    }

    public void setEvents(List<IOrderScheduleEvent> events)
    {
        // No back-references are set here; the events point at this schedule only after the next
        // getEvents call.
        this.events = events;
    }

}
