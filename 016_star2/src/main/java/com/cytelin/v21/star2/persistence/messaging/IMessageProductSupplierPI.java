/*
 * Adds the supplier reference to the recharge flag, forming one supplier entry of a message
 * target.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.persistence.supplier.ISupplierPI;

public interface IMessageProductSupplierPI extends IPersistenceInfo, IMessageProductSupplierDTO {

    void setSupplier(final ISupplierPI supplier);

    ISupplierPI getSupplier();
}
