/*
 * An interface for order schedule events that declares no methods.
 */
package com.cytelin.v21.star.maintenance.service.suggestedorder;

public interface IOrderScheduleEventService {

}
