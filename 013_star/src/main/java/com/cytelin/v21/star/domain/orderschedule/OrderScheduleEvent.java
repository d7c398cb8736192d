package com.cytelin.v21.star.domain.orderschedule;

/**
 * Concrete event; all state comes from OrderScheduleEventBase.
 */
public class OrderScheduleEvent extends OrderScheduleEventBase implements IOrderScheduleEvent {
}
