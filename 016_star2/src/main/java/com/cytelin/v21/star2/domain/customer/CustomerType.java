/*
 * Domain customer type: the persistence type class under the domain interface.
 */
package com.cytelin.v21.star2.domain.customer;

import com.cytelin.v21.star2.persistence.customer.CustomerTypeDTO;

public class CustomerType extends CustomerTypeDTO implements ICustomerType {

}
