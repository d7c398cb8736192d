/*
 * Adds nothing to IPersistenceEntity and only names this entity type.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

public interface IMessageStoreDTO extends IPersistenceEntity {

}
