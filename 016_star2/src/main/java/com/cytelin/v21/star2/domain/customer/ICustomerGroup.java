/*
 * Domain customer group interface that adds nothing to the persistence contract.
 */
package com.cytelin.v21.star2.domain.customer;

import com.cytelin.v21.star2.persistence.customer.ICustomerGroupDTO;

public interface ICustomerGroup extends ICustomerGroupDTO {

}
