package com.cytelin.v21.star.persistence.device;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
* The persistence factory which creates the
* {@link com.cytelin.v21.star.framework.persistence.IDAO}
* which implements {@link IDeviceDAO}.
*
*/
public class DeviceDAOHome
{
  /**
  * DeviceDAO implementation getter pattern.
  *
  * @return Class implements the possible implementations
  * for the {@link IDeviceDAO}
  */
  public static Class getImplementation()
  {
    // Returns the class currently registered for IDeviceDAO in DAOHome.
    return DAOHome.getInstance().getImplementation(IDeviceDAO.class);
  }

  /**
  * DeviceDAO implementation setter pattern.
  *
  * @param implementation the implementation for the {@link IDeviceDAO}.
  */
  public static void setImplementation(Class implementation)
  {
    // The registration lives in DAOHome, so it affects every later lookup for IDeviceDAO through
    // that instance.
    DAOHome.getInstance().setImplementation(IDeviceDAO.class, implementation);
  }

  /**
  * DAO interface creation pattern.
  *
  * @return IDeviceDAO The DeviceDAO.
  * @throws PersistenceConfigException if unable to construct IDeviceDAO.
  */
  public static IDeviceDAO create() throws PersistenceConfigException
  {
    // The result is discarded. The typed lookup below returns the registered DAO.
    DomainFactory.getInstance();
    return (IDeviceDAO)DomainFactory.getInstance(IDeviceDAO.class);
  }
}
