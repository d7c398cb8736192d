/*
 * Implements the empty order schedule event interface and declares no members.
 */
package com.cytelin.v21.star.maintenance.service.suggestedorder;

public class OrderScheduleEventService implements IOrderScheduleEventService {

}
