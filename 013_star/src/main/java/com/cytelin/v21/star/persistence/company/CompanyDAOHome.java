package com.cytelin.v21.star.persistence.company;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Locates the DAO implementation for this domain object to be used. To override, register another
 * implementation:
 * <pre>
 * static
 * {
 *   CompanyDAOHome.setImplementation(My.class);
 * }
 * </pre>
 */
public class CompanyDAOHome
{
   /**
    * Returns DAO Class to use
    */
   static public Class getImplementation()
   {
      // The lookup is keyed by the ICompanyDAO interface, so whatever class was last registered
      // under that key is returned.
      return DAOHome.getInstance().getImplementation(ICompanyDAO.class);
   }

   /**
    * Define DAO Class to use
    */
   static public void setImplementation(Class implementation)
   {
      // Registration is global and affects every later create() call, so it belongs in a static
      // initializer that runs before the first DAO is created.
      DAOHome.getInstance().setImplementation(ICompanyDAO.class,implementation);
   }

   /**
    * Creates the DAO instance
    *
    * @return an instance of the DAO
    * @throws com.cytelin.v21.star.framework.persistence.PersistenceConfigException
    *          if implementation cannot be instantiated
    */
   static public ICompanyDAO create() throws PersistenceConfigException
   {
      DomainFactory.getInstance();

      // The result is cast to ICompanyDAO, so a registered class that does not implement it fails
      // here with ClassCastException.
      return (ICompanyDAO) DomainFactory.getInstance(ICompanyDAO.class);
   }
}
