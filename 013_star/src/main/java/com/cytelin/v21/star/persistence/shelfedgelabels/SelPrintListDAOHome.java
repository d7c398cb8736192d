package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
* A home class for managing the ISelPrintListDAO instances
*/
public class SelPrintListDAOHome {

  /**
  * Retrieve the DAO implementation class.   Call this to find the actual
  * implementation class that is configured for use for some particular
  * domain interface.   For most production purposes you would not call
  * this, rather you would call the create() method to obtain an actual
  * ISelPrintListDAO instance.
  *
  * @return The DAO implementation class
  */
  public static Class getImplementation(){
    // Reports the class registered with DAOHome, while create obtains its instance from
    // DomainFactory.
    return DAOHome.getInstance().getImplementation(ISelPrintListDAO.class);
  }

  /**
  * Allows programatic override of the ISelPrintListDAO implementation class.
  * Call this to replace the implementation determined by the create method.
  *
  * @param implementation The new ISelPrintListDAO implementation class
  */
  public static void setImplementation(Class implementation){
    DAOHome.getInstance().setImplementation(ISelPrintListDAO.class, implementation);
  }

  /**
  * Create the DAO object.    Call this to obtain the ISelPrintListDAO
  * implementation selected based on domain settings.
  *
  * @return An ISelPrintListDAO implementation
  * @throws com.cytelin.v21.star.framework.persistence.PersistenceConfigException 
  */
  public static ISelPrintListDAO create() throws PersistenceConfigException{
      DomainFactory.getInstance();
      // The factory result is cast, so a configured class that does not implement ISelPrintListDAO
      // fails here with ClassCastException.
      ISelPrintListDAO dao = (ISelPrintListDAO)DomainFactory.getInstance( ISelPrintListDAO.class );
	return dao;

  }

}
