/*
 * Saves a customer order through the mapped statement CustomerOrder.insert, but only when the
 * order has no primary key yet. An order that already has a key is passed over, with no update and
 * no error.
 */
package com.cytelin.v21.star2.persistence.order;

import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;

public class CustomerOrderDbDAO extends BaseSqlMapClientDao implements
        ICustomerOrderDAO {

    private static final String NAMESPACE = "CustomerOrder.";
    private static final String INSERT = NAMESPACE + "insert";

    public void save(ICustomerOrderPI customerOrder) {
        if (customerOrder.getPrimaryKey() == null) {
            insert(customerOrder);
        }
    }

    private void insert(ICustomerOrderPI customerOrder) {
        insert(INSERT, customerOrder);

    }

}
