package com.cytelin.v21.star.persistence.workflow;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/** 
 * CycleScriptDAOHome implements the centralized factory for producing instances
 * of ICycleScriptDAO objects.
 */
public class CycleScriptDAOHome
{

  //-------------------------------------------------
  // BEGIN Implementation
  //-------------------------------------------------

  /**
   * getImplementation returns the concrete class type of the 
   * implementation class for ICycleScriptDAO
   * 
   * @return Class Object, the concrete class implementing
   * ICycleScriptDAO.
   */
  public static Class getImplementation()
  {
    // Lookup is keyed by the ICycleScriptDAO interface in the shared DAOHome singleton, so the
    // answer is the same for every caller.
    return DAOHome.getInstance().getImplementation(ICycleScriptDAO.class);
  }

  /**
   * setImplementation changes the implementation that will be produced by
   * this factory.
   * 
   * @param implementation Class Object, the concrete class implementing
   * ICycleScriptDAO.
   */
  public static void setImplementation(Class implementation)
  {
    // This replaces the mapping for all callers of the shared DAOHome, not just this factory's
    // next create.
    DAOHome.getInstance().setImplementation(ICycleScriptDAO.class, implementation);
  }

  /**   
   * create instantiates a new instance of the ICycleScriptDAO
   * implementation
   * 
   * @return ICycleScriptDAO, a new instance of the implementation
   * @throws PersistenceConfigException will be thrown if an implementation
   * of ICycleScriptDAO is not properly configured with the 
   * DomainFactory. 
   */        
  public static ICycleScriptDAO create() throws PersistenceConfigException
  {
     // The result of this call is discarded. Only the typed lookup below supplies the returned
     // object.
     DomainFactory.getInstance();
     // The cast assumes the configured class implements ICycleScriptDAO. If it does not, a
     // ClassCastException is thrown instead of PersistenceConfigException.
     return (ICycleScriptDAO) DomainFactory.getInstance(ICycleScriptDAO.class);
  }
  //-------------------------------------------------
  // END Implementation
  //-------------------------------------------------
}
