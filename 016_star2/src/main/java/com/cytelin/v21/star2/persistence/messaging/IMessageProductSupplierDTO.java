/*
 * Holds a single Boolean recharge flag, which may be null.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

public interface IMessageProductSupplierDTO extends IPersistenceEntity {

    Boolean getRecharge();

    void setRecharge(Boolean recharge);

}
