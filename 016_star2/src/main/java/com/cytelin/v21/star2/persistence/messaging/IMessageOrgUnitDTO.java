/*
 * Holds only the date on which an org unit link was actioned.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.util.Date;

public interface IMessageOrgUnitDTO extends IPersistenceEntity {

    Date getActionedOn();

    void setActionedOn(final Date actionedOn);


}
