/*
 * Base order event type adding an event type returned as a validation code to the IOrderEventDTO
 * fields.
 */
package com.cytelin.v21.star2.domain.order;

import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.persistence.order.IOrderEventDTO;

public interface IOrderEvent extends IOrderEventDTO{
    
    public IValidationCode getEventType();
    
}
