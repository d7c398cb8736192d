/*
 * Declares creating a new customer and saving a customer together with an index value.
 */
package com.cytelin.v21.star2.service.customer;

import com.cytelin.v21.star2.domain.customer.ICustomer;

public interface ICustomerService
{
  ICustomer createCustomer();
  
  void save(ICustomer customer, int index);
}
