/*
 * Builds IOrderSchedule instances through the shared ObjectFactory, passing OrderSchedule as the
 * class, and casts the result.
 */
package com.cytelin.v21.star.domain.orderschedule;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class OrderScheduleHome {
  public static IOrderSchedule create() {
    return (IOrderSchedule) ObjectFactory.getInstance()
        .getInstance(IOrderSchedule.class, OrderSchedule.class);
  }
}
