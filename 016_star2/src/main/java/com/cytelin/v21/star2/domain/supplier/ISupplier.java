package com.cytelin.v21.star2.domain.supplier;

import com.cytelin.v21.star2.persistence.supplier.ISupplierDTO;

import java.util.Date;

/**
 * Domain view of a supplier over its persisted fields. The day arguments to transmitsOn and
 * deliversOn are Calendar day-of-week constants. In Supplier, any other value answers false.
 */
public interface ISupplier extends ISupplierDTO {

    boolean isActive();

    /**
     * Gets the delivery date based on the order date. 
     * If leadTime is not null, gets the delivery date based on the leadTime and order date.
     * Otherwise it gets the delivery date based on the leadTime of this supplier and order date. 
     */
    Date getDeliveryDate(Date orderDate, Integer leadTime);
    
    /**
     * Gets the next delivery date starting from the parameter date.
     */
    Date getNextDeliveryDate(Date date);

    /**
     * Returns the number of days of policy stock we currently allow at a store between deliveries.
     * 
     * @return The number of days of policy stock.
     */
    Integer getPolicyStockDays();

    /** 
     * Returns if this supplier transmits on the given day of the week. 
     */
    boolean transmitsOn(int day);

    /** 
     * Returns if this supplier delivers on the given day of the week. 
     */
    boolean deliversOn(int day);
}
