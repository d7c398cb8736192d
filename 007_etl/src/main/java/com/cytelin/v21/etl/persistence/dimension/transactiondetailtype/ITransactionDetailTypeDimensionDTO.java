/*
 * Contract for a transaction-detail-type dimension row: a type code, its description and an expiry
 * date, alongside the inherited entity and persistence info. TransactionDetailTypeDimensionDTO
 * implements it and TransactionDetailTypeDimensionDbDao reads and writes it.
 */
package com.cytelin.v21.etl.persistence.dimension.transactiondetailtype;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.util.DateOnly;

public interface ITransactionDetailTypeDimensionDTO extends IPersistenceEntity, IPersistenceInfo {
	public String getTransDetailType();

	public void setTransDetailType(String transDetailType);

	public String getTransDetailTypeDesc();

	public void setTransDetailTypeDesc(String transDetailTypeDesc);

	public DateOnly getExpiryDate();

	public void setExpiryDate(DateOnly expiryDate);
}
