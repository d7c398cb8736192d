/*
 * Adds a lookup of the aggregate transaction fact keyed only by organisation unit, date and time,
 * beside the general transaction contract.
 */
package com.cytelin.v21.etl.service.fact.transaction;

import com.cytelin.v21.etl.persistence.fact.transaction.IAggTransactionFact01DTO;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

public interface IAggTransactionFact01Service  extends ITransactionFactService {

    public IAggTransactionFact01DTO getTransFact(PrimaryKey orguKey, PrimaryKey dateKey, PrimaryKey timeKey);
}
