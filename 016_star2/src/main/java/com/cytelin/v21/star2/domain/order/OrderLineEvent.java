/*
 * Order-line event that reports its status and its type as the integer constants held by the
 * inherited status and type objects.
 */
package com.cytelin.v21.star2.domain.order;

import com.cytelin.v21.star2.persistence.order.OrderLineEventDTO;

public class OrderLineEvent extends OrderLineEventDTO implements
		IOrderLineEvent {
    
    public Integer getEventStatus() {
        return this.getEventStatusPI().getConstant();
    }
    
    public Integer getEventType() {
        return this.getEventTypePI().getConstant();
    }
}
