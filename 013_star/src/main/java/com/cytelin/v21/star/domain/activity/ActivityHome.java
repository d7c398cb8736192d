package com.cytelin.v21.star.domain.activity;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * Factory which instantiates objects that implement the IActivity interface.
 * 
 */
public class ActivityHome
{
  /**
   * Method responsible for instantiating an instance of IActivity.
   * 
   * @return Instantiated member that implements IActivity.
   */
  public static IActivity create()
  {
    return (IActivity) ObjectFactory.getInstance().getInstance( IActivity.class, Activity.class );
  }
}
