/*
 * Concrete order schedule, with all its state and behaviour inherited from OrderScheduleBase.
 */
package com.cytelin.v21.star.domain.orderschedule;

public class OrderSchedule extends OrderScheduleBase implements IOrderSchedule {
}
