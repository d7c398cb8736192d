/*
 * Contract for looking up a customer type by constant and saving customers.
 */
package com.cytelin.v21.star2.domain.customer;

public interface ICustomerManager {

    public ICustomerType getType(int typeConstant);
    
    public void save(ICustomer customer);
}
