/*
 * Builds IOrderScheduleEvent instances through the shared ObjectFactory, passing
 * OrderScheduleEvent as the class, and casts the result.
 */
package com.cytelin.v21.star.domain.orderschedule;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class OrderScheduleEventHome {
  public static IOrderScheduleEvent create() {
    return (IOrderScheduleEvent) ObjectFactory.getInstance()
        .getInstance(IOrderScheduleEvent.class, OrderScheduleEvent.class);
  }
}
