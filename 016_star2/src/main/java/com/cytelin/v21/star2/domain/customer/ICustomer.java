/*
 * Domain customer contract that extends the persistence customer with paired getters and setters
 * for a linked account, address and customer type, typed as domain interfaces.
 */
package com.cytelin.v21.star2.domain.customer;

import com.cytelin.v21.star2.domain.address.IAddress;
import com.cytelin.v21.star2.persistence.customer.ICustomerDTO;

public interface ICustomer extends ICustomerDTO {


    public IAccount getAccount();
    public void setAccount(IAccount account);

    public IAddress getAddress();
    public void setAddress(IAddress address);
    
    /*
     * Has 1
     */
    public ICustomerType getCustomerType();
    public void setCustomerType(ICustomerType customerType);
}
