package com.cytelin.v21.star.persistence.serveractivity;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
*  Creates IServerActivityDAO instances.
*  <B>Uses Object Factory.</B>
* 
*/
public class ServerActivityDAOHome
{
  /**
   * Create an IServerActivityDAO
   * @return the IServerActivityDAO instance
   */
  public static IServerActivityDAO create()
  {
    // The implementation comes from ObjectFactory. The cast throws ClassCastException if it is not
    // an IServerActivityDAO.
    return (IServerActivityDAO) ObjectFactory.getInstance().getInstance(IServerActivityDAO.class);
  }
}
