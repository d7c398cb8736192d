/*
 * getImplementation and setImplementation read and write the DAOHome registry under
 * IPromotionMemberDAO. create does not use DAOHome; it asks the DomainFactory singleton for an
 * instance keyed by the same interface.
 */
package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class PromotionMemberDAOHome {
  public static Class getImplementation() {
    return DAOHome.getInstance().getImplementation(IPromotionMemberDAO.class);
  }

  public static void setImplementation(Class implementation) {
    DAOHome.getInstance().setImplementation(IPromotionMemberDAO.class, implementation);
  }

  /**
   *  Return a member DAO from the domain factory.
   *
   * @return         a member DAO from the domain factory
   * @throws PersistenceConfigException
   */
  public static IPromotionMemberDAO create() throws PersistenceConfigException {
    // DomainFactory.getInstance() returns the factory singleton; the second getInstance call,
    // keyed by class, returns the DAO, which is cast to IPromotionMemberDAO.
    DomainFactory domainFactory = DomainFactory.getInstance();
    IPromotionMemberDAO memberDAO = (IPromotionMemberDAO) domainFactory.getInstance(IPromotionMemberDAO.class);
    return memberDAO;
  }

}
