/*
 * Joins persistence info to the target fields and declares nothing of its own.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface IMessageTargetPI extends IPersistenceInfo, IMessageTargetDTO {


}
