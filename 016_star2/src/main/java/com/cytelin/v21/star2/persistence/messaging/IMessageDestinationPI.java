/*
 * Joins persistence info with the destination fields into one type.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface IMessageDestinationPI extends IPersistenceInfo, IMessageDestinationDTO {

}
