package com.cytelin.v21.star.persistence.tax;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 * Returns whatever implementation DomainFactory maps to ITaxGroupDAO. The result is cast, so a
 * mismatched mapping fails with ClassCastException.
 */
public class TaxGroupDAOHome {

  /**
   * @return the ITaxGroupDAO configured for this domain.
   */
  public static ITaxGroupDAO create()
  {
    DomainFactory.getInstance();
    return (ITaxGroupDAO) DomainFactory.getInstance(ITaxGroupDAO.class);
  }
}
