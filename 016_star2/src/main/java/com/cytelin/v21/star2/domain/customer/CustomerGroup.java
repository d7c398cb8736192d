package com.cytelin.v21.star2.domain.customer;

import com.cytelin.v21.star2.persistence.customer.CustomerGroupDTO;

public class CustomerGroup extends CustomerGroupDTO implements ICustomerGroup {

	public CustomerGroup() {
		super();
	}
	
	/**
	 * Renders, for example, id 7, code "A1", name "Retail" as "CustomerGroup id:7 code: A1 name:
	 * Retail".
	 */
	@Override
	public String toString() {

		return "CustomerGroup id:" + getId() + " code: " + getCode() + " name: " + getName();
	}


}
