/*
 * Domain view of a customer order DTO, adding no members of its own.
 */
package com.cytelin.v21.star.domain.customerorder;

import com.cytelin.v21.star.persistence.customerorder.ICustomerOrderDTO;

public interface ICustomerOrder extends ICustomerOrderDTO { 
	

	
   
}
