package com.cytelin.v21.star2.persistence.order;

/**
 * interface for order DAO
 */
public interface ICustomerOrderDAO {

    /**
     * @param customerOrderPI
     */
    public void save(ICustomerOrderPI customerOrderPI);
}
