package com.cytelin.v21.star.persistence.discount;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
  * Home factory class for {@link IDiscountTypeDAO}.
  */
public class DiscountTypeDAOHome  {


  /**
   * Gets the DAO implementation.
   *
   * @return the DAO implementation class.
   */

  public static Class getImplementation() {
    // Looks up the implementation registered in DAOHome under IDiscountTypeDAO.class, the key
    // shared with setImplementation below.
    return DAOHome.getInstance().getImplementation(IDiscountTypeDAO.class);
  }

  /**
  * Sets an alternate implementation class.
  *
  * @param implementation the implementation class.
  */
  public static void setImplementation(Class implementation) {
    // The replacement is registered under IDiscountTypeDAO.class, so later getImplementation calls
    // that go through the same DAOHome instance see it.
    DAOHome.getInstance().setImplementation(IDiscountTypeDAO.class, implementation);
  }

  /**
  * Gets an implementation instance.
  *
  * @return Instance of {@link IDiscountTypeDAO}.
  * @exception PersistenceConfigException
  * if call fails due to system configuration
  */
  public static IDiscountTypeDAO create() throws PersistenceConfigException {
    DomainFactory.getInstance();
    // The cast throws ClassCastException if the factory returns an object that does not implement
    // IDiscountTypeDAO.
    return (IDiscountTypeDAO)DomainFactory.getInstance(IDiscountTypeDAO.class);
  }

}
