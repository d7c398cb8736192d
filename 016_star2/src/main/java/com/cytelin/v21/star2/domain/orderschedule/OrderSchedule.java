/*
 * Order schedule domain class that takes all its state and behaviour from its persistence base.
 */
package com.cytelin.v21.star2.domain.orderschedule;

import com.cytelin.v21.star2.persistence.orderschedule.OrderScheduleDTO;

public class OrderSchedule extends OrderScheduleDTO implements IOrderSchedule {
}
