package com.cytelin.v21.star.persistence.device;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
*
* The persistence factory which creates the
* {@link com.cytelin.v21.star.framework.persistence.IDAO}
* which implements {@link IDevTypePersLinkDAO}.
*
*/
public class DevTypePersLinkDAOHome
{
  /**
  * DevTypePersLinkDAO implementation getter pattern.
  *
  * @return Class implements the possible implementations
  * for the {@link IDevTypePersLinkDAO}
  */
  public static Class getImplementation()
  {
    // Returns the class currently registered for IDevTypePersLinkDAO in DAOHome.
    return DAOHome.getInstance().getImplementation(IDevTypePersLinkDAO.class);
  }

  /**
  * DevTypePersLinkDAO implementation setter pattern.
  *
  * @param implementation the implementation for the {@link IDevTypePersLinkDAO}.
  */
  public static void setImplementation(Class implementation)
  {
    // The registration is held by DAOHome, not by this class, so it affects every later lookup for
    // IDevTypePersLinkDAO through that instance.
    DAOHome.getInstance().setImplementation(IDevTypePersLinkDAO.class, implementation);
  }

  /**
  * DAO interface creation pattern.
  *
  * @return IDevTypePersLinkDAO The DevTypePersLinkDAO.
  * @throws PersistenceConfigException if unable to construct IDevTypePersLinkDAO.
  */
  public static IDevTypePersLinkDAO create() throws PersistenceConfigException
  {
    // The result is discarded. The typed lookup below returns the registered DAO.
    DomainFactory.getInstance();
    return (IDevTypePersLinkDAO)DomainFactory.getInstance(IDevTypePersLinkDAO.class);
  }
}
