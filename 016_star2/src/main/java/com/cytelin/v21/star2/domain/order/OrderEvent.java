/*
 * Order event that returns its inherited event type object as a validation code. The cast throws
 * ClassCastException when that object is not one.
 */
package com.cytelin.v21.star2.domain.order;

import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.persistence.order.OrderEventDTO;

public class OrderEvent extends OrderEventDTO implements IOrderEvent {

    public IValidationCode getEventType() {
        return (IValidationCode)this.getEventTypePI();
    }
}
