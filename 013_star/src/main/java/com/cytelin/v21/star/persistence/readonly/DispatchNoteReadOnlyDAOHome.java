package com.cytelin.v21.star.persistence.readonly;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * The home object for IDispatchNoteReadOnlyDAO implementations.
 */
public class DispatchNoteReadOnlyDAOHome {

  /**
   * @return the Class implementing IDispatchNoteReadOnlyDAO
   */
  public static Class getImplementation() {
    return DAOHome.getInstance().getImplementation(IDispatchNoteReadOnlyDAO.class);
  }

  /**
   * Sets the implementation for IDispatchNoteReadOnlyDAO
   */
  public static void setImplementation(Class implementation) {
    // Registers the class against IDispatchNoteReadOnlyDAO.class, the key that getImplementation
    // reads.
    DAOHome.getInstance().setImplementation(IDispatchNoteReadOnlyDAO.class, implementation);
  }

  /**
   * Creates an IDispatchNoteReadOnlyDAO instance through the DomainFactory.
   */
  public static IDispatchNoteReadOnlyDAO create() throws PersistenceConfigException {
    // The returned instance is discarded; the DAO comes from the lookup on the next line.
    DomainFactory.getInstance();
    return (IDispatchNoteReadOnlyDAO)DomainFactory.getInstance(IDispatchNoteReadOnlyDAO.class);
  }
}
