/*
 * Declares an order schedule's data as read and write properties of a persistence entity. The
 * properties cover who and what the schedule serves (organisation, supplier, product-group node),
 * when it applies (start and end dates, an integer frequency), how it is identified (code and
 * name), and the events it holds. OrderScheduleDAO.save asserts that all of these except
 * organisation and events are set.
 */
package com.cytelin.v21.star2.persistence.orderschedule;

import com.cytelin.v21.star2.domain.orderschedule.IOrderScheduleEvent;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.productgroup.IProductGroupStructure;
import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.util.DateOnly;

import java.util.List;

/**
 * IOrderScheduleDTO
 */
public interface IOrderScheduleDTO extends IPersistenceEntity
{


    String getTableName();

    IOrganisationalUnit getOrganisation();

    void setOrganisation(IOrganisationalUnit org);

    DateOnly getDateStart();

    void setDateStart(DateOnly date);

    DateOnly getDateEnd();

    void setDateEnd(DateOnly date);

    String getCode();

    void setCode(String code);

    String getName();

    void setName(String name);

    IProductGroupStructure getProductGroupStructure();

    void setProductGroupStructure(IProductGroupStructure node);

    ISupplier getSupplier();

    void setSupplier(ISupplier supp);

    Integer getFrequency();

    void setFrequency(Integer freq);

    List<IOrderScheduleEvent> getEvents();

    void setEvents(List<IOrderScheduleEvent> events);

}
