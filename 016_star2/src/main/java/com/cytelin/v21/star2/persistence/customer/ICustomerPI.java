package com.cytelin.v21.star2.persistence.customer;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.address.IAddressPI;

/**
 * Defines persistence methods for a customer.
 */
public interface ICustomerPI extends IPersistenceInfo, ICustomerDTO
{
    /**
     * Gets the id of the value code entry representing the customers gender.
     * @return The id of the gender value code entry.
     */
    public PrimaryKey getValcIdGender();

    /**
     * Sets the id of the value code entry representing the customers gender.
     * @param valcIdGender The id of the gender value code entry.
     */
    public void setValcIdGender(PrimaryKey valcIdGender);

    /**
     * Gets the id of the value code entry representing the customers status.
     * @return The id of the status value code entry.
     */
    public PrimaryKey getValcIdStatus();

    /**
     * Sets the id of the value code entry representing the customers status.
     * @param valcIdStatus The id of the status value code entry.
     */
    public void setValcIdStatus(PrimaryKey valcIdStatus);

    /**
     * Gets the id of the value code entry representing the Customers preference for contact.
     * @return The id of the contact validation code entry.
     */
    public PrimaryKey getValcIdContact();

    /**
     * Sets the id of the value code entry representing the Customers preference for contact.
     * @param valcIdContact The id of the contact value code entry.
     */
    public void setValcIdContact(PrimaryKey valcIdContact);

    /**
     * CustomerDbDao.save writes a non-null address after the customer and sets its address type to
     * 2. A null address is skipped.
     */
    public IAddressPI getAddressPI();

    public void setAddressPI(IAddressPI addressPI);

    /**
     * Saving the customer makes no separate save call for the account.
     */
    public IAccountPI getAccountPI();

    public void setAccountPI(IAccountPI accountPI);
    
    /**
     * A type can be loaded by its constant through ICustomerDao.getType and set here.
     */
    public ICustomerTypePI getCustomerTypePI();
    
    public void setCustomerTypePI(ICustomerTypePI customerTypePI);    
}
