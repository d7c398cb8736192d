/*
 * Domain view of an order schedule that adds nothing to the persistence interface it extends.
 */
package com.cytelin.v21.star2.domain.orderschedule;

import com.cytelin.v21.star2.persistence.orderschedule.IOrderScheduleDTO;

public interface IOrderSchedule extends IOrderScheduleDTO {

}
