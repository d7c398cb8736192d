/*
 * Domain view of an order line event DTO, adding no members.
 */
package com.cytelin.v21.star.domain.customerorder;

import com.cytelin.v21.star.persistence.customerorder.IOrderLineEventDTO;

public interface IOrderLineEvent extends IOrderLineEventDTO { 
	
	
   
}
