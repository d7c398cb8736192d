/*
 * Domain view of an order line DTO, adding no members of its own.
 */
package com.cytelin.v21.star.domain.customerorder;

import com.cytelin.v21.star.persistence.customerorder.ICustomerOrderLineDTO;

public interface ICustomerOrderLine extends ICustomerOrderLineDTO { 
	

	
   
}
