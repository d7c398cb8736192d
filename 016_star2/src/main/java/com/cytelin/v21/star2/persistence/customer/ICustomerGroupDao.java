package com.cytelin.v21.star2.persistence.customer;

import java.util.List;

/**
 * Gives access to the linked customer group records stored as persistence objects.
 */
public interface ICustomerGroupDao
{
    /**
     * Retrieves a list of customer groups by the customer id provided.
     * @param customerId The id of the customer whose groups to obtain.
     * @return the list of objects matching the customer id provided.
     */
    public List getByCustomerId(String customerId);
}
