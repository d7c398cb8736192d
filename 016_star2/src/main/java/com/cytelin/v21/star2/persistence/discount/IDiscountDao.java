/*
 * Declares saving a discount line together with its order header, and loading a discount line by
 * its id.
 */
package com.cytelin.v21.star2.persistence.discount;

import com.cytelin.v21.star2.persistence.order.ICustomerOrderPI;

public interface IDiscountDao {

    public void save( IDiscountPI discount , ICustomerOrderPI dealHeader );

    public IDiscountPI getById( String discountLineId );

}
