/*
 * Contract for a transaction-type dimension row: a type code, its description and an expiry date,
 * plus the inherited entity and persistence info, as read and written by
 * TransactionTypeDimensionDbDao.
 */
package com.cytelin.v21.etl.persistence.dimension.transactiontype;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.util.DateOnly;

public interface ITransactionTypeDimensionDTO extends IPersistenceEntity, IPersistenceInfo {

	public String getTransType();

	public void setTransType(String transType);

	public String getTransTypeDesc();

	public void setTransTypeDesc(String transTypeDesc);

	public DateOnly getExpiryDate();

	public void setExpiryDate(DateOnly expiryDate);
}
