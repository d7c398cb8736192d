/*
 * Domain interface for order schedule events, adding nothing to the DTO contract.
 */
package com.cytelin.v21.star.domain.orderschedule;

import com.cytelin.v21.star.persistence.orderschedule.IOrderScheduleEventDTO;

public interface IOrderScheduleEvent extends IOrderScheduleEventDTO {
}
