package com.cytelin.v21.star.domain.activity;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * Factory which instantiates objects that implement the IActivityParam interface.
 * 
 */
public class ActivityParamHome
{
  /**
   * Method responsible for instantiating an instance of IActivityParam.
   * 
   * @return Instantiated member that implements IActivityParam.
   */
  public static IActivityParam create()
  {
	  return (IActivityParam)ObjectFactory.getInstance().getInstance(IActivityParam.class, ActivityParam.class);
  }
}
