/*
 * Subclass of ActivityImpl whose only member is a constructor that calls the superclass
 * constructor.
 */
package com.cytelin.v21.star.maintenance.application.order;

import com.itellium.jack.bo.ActivityImpl;
import com.itellium.jack.bo.BOException;

public class OrderManager extends ActivityImpl
{
  /**
   * @throws BOException
   */
  public OrderManager() throws BOException
  {
    super();
  }
}
