package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Class to get an implementation of IGoodsReturnsReportDAO.
 */
public class GoodsReturnsReportDAOHome
{
   /**
    * Get the DAOHome's impl
    *
    * @return The impl class
    */
   public static Class getImplementation()
   {
      return DAOHome.getInstance().getImplementation(IGoodsReturnsReportDAO.class);
   }

   /**
    * Set the DAOHome's impl
    *
    * @param implementation The Class which implements the Interface
    */
   public static void setImplementation(Class implementation)
   {
      DAOHome.getInstance().setImplementation(IGoodsReturnsReportDAO.class, implementation);
   }

   /**
    * Create an instance of the implementation
    *
    * @return An instance of the implementation
    * @throws PersistenceConfigException
    */
   public static IGoodsReturnsReportDAO create() throws PersistenceConfigException
   {
      /* Force the DomainFactory to be initialised. */
      DomainFactory.getInstance();
      // The no-argument call above must run first. The lookup by interface is cast to
      // IGoodsReturnsReportDAO, so a ClassCastException surfaces if the factory yields an object
      // not implementing it.
      return (IGoodsReturnsReportDAO)DomainFactory.getInstance(IGoodsReturnsReportDAO.class);
   }
}
