/*
 * Saves orders by casting each one to its persistence interface and handing it to a DAO supplied
 * through the setter. The DAO has to be set before save is called, otherwise the call fails with a
 * NullPointerException.
 */
package com.cytelin.v21.star2.domain.order;

import com.cytelin.v21.star2.persistence.order.ICustomerOrderDAO;
import com.cytelin.v21.star2.persistence.order.ICustomerOrderPI;

public class CustomerOrderManager implements ICustomerOrderManager {

    private ICustomerOrderDAO customerOrderDAO;

    public ICustomerOrderDAO getCustomerOrderDAO() {
        return customerOrderDAO;
    }

    public void setCustomerOrderDAO(ICustomerOrderDAO customerOrderDao) {
        customerOrderDAO = customerOrderDao;
    }

    public void save(ICustomerOrder customerOrder) {
        customerOrderDAO.save((ICustomerOrderPI) customerOrder);
    }

}
