/*
 * Domain customer that stores its address, account and type through the inherited
 * persistence-interface properties. Every accessor casts between the domain and persistence views,
 * so each linked object must implement both interfaces.
 */
package com.cytelin.v21.star2.domain.customer;

import com.cytelin.v21.star2.domain.address.IAddress;
import com.cytelin.v21.star2.persistence.address.IAddressPI;
import com.cytelin.v21.star2.persistence.customer.CustomerDTO;
import com.cytelin.v21.star2.persistence.customer.IAccountPI;
import com.cytelin.v21.star2.persistence.customer.ICustomerTypePI;

public class Customer extends CustomerDTO implements ICustomer{
    
    
    /*
     * 
     * Getters / Setters 
     */
    public IAddress getAddress() {
        // A stored value that is not an IAddress throws ClassCastException; null comes back as
        // null.
        return (IAddress) getAddressPI();
    }
    public void setAddress(IAddress address) {
        // The address must also implement IAddressPI, or this cast throws ClassCastException.
        setAddressPI((IAddressPI) address);
    }
    
    public IAccount getAccount() {
        return (IAccount) getAccountPI();
    }
    public void setAccount(IAccount account) {
        // Null passes through the cast, which clears the stored account.
        setAccountPI((IAccountPI) account);
    }
    
    public ICustomerType getCustomerType() {
        return (ICustomerType) getCustomerTypePI();
    }
    public void setCustomerType(ICustomerType customerType) {
        setCustomerTypePI((ICustomerTypePI) customerType);
    }
    
}
