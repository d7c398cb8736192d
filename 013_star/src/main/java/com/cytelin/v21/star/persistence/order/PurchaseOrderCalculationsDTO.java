/*
 * A data transfer object with no fields of its own; toString reports only the inherited action,
 * modified and persisted flags.
 */
package com.cytelin.v21.star.persistence.order;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

/**
 * Purchase Order Calculations Data Transfer Object
 */
public class PurchaseOrderCalculationsDTO extends PersistenceEntityImpl {

  PurchaseOrderCalculationsDTO() throws BOException {

  }

  public String toString() {
    // Write the type and other system values
    StringBuffer s = new StringBuffer("PurchaseOrderCalculationsDTO");
    s.append(" dtoAction=").append(getAction());
    s.append(" dtoModified=").append(isModified());
    s.append(" dtoPersisted=").append(isPersisted());

    return s.toString();
  }

  /**
   * The constant hash matches equals, which treats any two instances of this type as equal.
   */
  public int hashCode() {
    int result = 1;
    return result;
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PurchaseOrderCalculationsDTO)) return false;

    final PurchaseOrderCalculationsDTO purchaseOrderCalculationsDTO = (PurchaseOrderCalculationsDTO) o;

    return true;
  }
}
