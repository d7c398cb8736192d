/*
 * Static access point for the promotion sales report DAO. The get and set methods record which
 * implementation class the shared DAOHome maps to the interface, and create obtains an instance
 * through DomainFactory.
 */
package com.cytelin.v21.star.persistence.reports;

public class PromotionSalesReportDAOHome
{
  public static Class getImplementation()
  {
    return com.cytelin.v21.star.framework.persistence.DAOHome.getInstance().getImplementation(IPromotionSalesReportDAO.class);
  }
  
  public static void setImplementation(Class clazz)
  {
    com.cytelin.v21.star.framework.persistence.DAOHome.getInstance().setImplementation(IPromotionSalesReportDAO.class, clazz);
  }
  
  public static IPromotionSalesReportDAO create() throws com.cytelin.v21.star.framework.persistence.PersistenceConfigException
  {
    com.cytelin.v21.star.framework.persistence.DomainFactory.getInstance();
    return (IPromotionSalesReportDAO)com.cytelin.v21.star.framework.persistence.DomainFactory.getInstance(IPromotionSalesReportDAO.class);    
  }  
}
