package com.cytelin.v21.star2.domain.customer;

import com.cytelin.v21.star2.persistence.customer.ICustomerDao;
import com.cytelin.v21.star2.persistence.customer.ICustomerPI;

public class CustomerManager implements ICustomerManager {

    /**
     * Injected through setCustomerDAO; save and getType throw NullPointerException until it is
     * set.
     */
    private ICustomerDao customerDAO;
    
    /**
     * @return Returns the customerDAO.
     */
    public ICustomerDao getCustomerDAO() {
        return customerDAO;
    }
    /**
     * @param customerDao The customerDAO to set.
     */
    public void setCustomerDAO(ICustomerDao customerDao) {
       this.customerDAO = customerDao;
    }
    
    public void save(ICustomer customer) {
        // The customer must also implement ICustomerPI, or this cast throws ClassCastException.
        customerDAO.save((ICustomerPI) customer);
    }
    
    /**
     * Finds the customer type for the given type constant.
     * 
     * @param typeConstant - Int of constant that represents type. See Constants 
     * @return the matching customer type
     */
    public ICustomerType getType(int typeConstant) {
        // The DAO result must implement ICustomerType, or this cast throws ClassCastException; a
        // null result comes back as null.
        return (ICustomerType) customerDAO.getType(typeConstant);
    }

}
