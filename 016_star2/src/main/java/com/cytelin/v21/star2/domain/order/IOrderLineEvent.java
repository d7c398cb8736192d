/*
 * Base line event type exposing event type and event status as Integer constants.
 */
package com.cytelin.v21.star2.domain.order;

import com.cytelin.v21.star2.persistence.order.IOrderLineEventDTO;

public interface IOrderLineEvent extends IOrderLineEventDTO{

    public Integer getEventType();
    public Integer getEventStatus();
    
}
