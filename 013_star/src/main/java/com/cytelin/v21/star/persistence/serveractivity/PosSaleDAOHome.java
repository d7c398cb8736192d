package com.cytelin.v21.star.persistence.serveractivity;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * The POSSale Home is used to create the necessary POSSale DAO object.
 * 
 * @see com.cytelin.v21.star.persistence.serveractivity.IPosSaleDAO
 */
public class PosSaleDAOHome
{
  /**
   * Pass back the appropraite implementation class for this type
   */
  public static Class getImplementation()
  {
    // Looks up the implementation class registered for IPosSaleDAO.
    return DAOHome.getInstance().getImplementation(IPosSaleDAO.class);
  }
  
  /**
   * Set the implementation class for this type
   */
  public static void setImplementation(Class clazz)
  {
    // Replaces the implementation class registered for IPosSaleDAO.
    DAOHome.getInstance().setImplementation(IPosSaleDAO.class, clazz);
  }

  /**
   * create the POSSale DAO
   */
  public static IPosSaleDAO create()
    throws PersistenceConfigException 
   {
     // The instance is requested by interface type and then cast to it.
     return (IPosSaleDAO)DomainFactory.getInstance().getInstance(IPosSaleDAO.class);
   }
}
