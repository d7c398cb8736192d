/*
 * Domain interface for order schedules, adding nothing to the persistence DTO contract.
 */
package com.cytelin.v21.star.domain.orderschedule;

import com.cytelin.v21.star.persistence.orderschedule.IOrderScheduleDTO;

public interface IOrderSchedule extends IOrderScheduleDTO {
}
