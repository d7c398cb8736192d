package com.cytelin.v21.star2.persistence.customer;

/**
 * Gives access to customer records stored as persistence objects.
 */
public interface ICustomerDao
{
    /**
     * Retrieves a customer by the id provided.
     * @param customerId The id of the customer to obtain.
     * @return the object matching the customer id provided, returns <code>null</code> if none found.
     */
    ICustomerPI getById(String customerId);

    /**
     * Persists a customer object. If the customer has yet to be persisted, the
     * operation becomes an insert, else the operation is an update.
     * @param customer The persistence object to persist.
     */
    public void save(ICustomerPI customer);

    /**
     * Removes the customer provided from persisted storage.
     * @param customer the customer to remove.
     */
    public void delete(ICustomerPI customer);

    /**
     * Gets the customer type.
     * @param typeConstant The constant of the customer type to retrieve.
     * @return the object matching the type constant, returns <code>null</code> if none found.
     */
    public ICustomerTypePI getType(int typeConstant);
}
