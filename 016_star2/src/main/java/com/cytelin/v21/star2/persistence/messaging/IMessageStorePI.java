/*
 * Merges the store entity, persistence info and full message interfaces without adding any
 * members.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface IMessageStorePI extends IPersistenceInfo, IMessageStoreDTO, IMessagePI {

}
