package com.cytelin.v21.star.persistence.taxdetail;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Static lookup for the ITaxTransactionNumberDAO implementation held by the shared DAOHome and
 * DomainFactory.
 */
public class TaxTransactionNumberDAOHome
{

  /**
   * Returns the underlying implementation of the BO interface
   */
  public static Class getImplementation()
  {
    return DAOHome.getInstance().getImplementation( ITaxTransactionNumberDAO.class );
  }

  /**
   * Set the implementation to be used for the BO interface
   */
  public static void setImplementation( Class implementation )
  {
    // The registration is made on the DAOHome singleton, so it affects every later caller in the
    // process.
    DAOHome.getInstance().setImplementation( ITaxTransactionNumberDAO.class, implementation );
  }
  
  /**
   * Creates a new instance of the BO interface implementation class
   */
  public static com.cytelin.v21.star.persistence.taxdetail.ITaxTransactionNumberDAO create()  throws PersistenceConfigException
  {
    DomainFactory.getInstance();
    return (ITaxTransactionNumberDAO) DomainFactory.getInstance( ITaxTransactionNumberDAO.class );
  }

}
