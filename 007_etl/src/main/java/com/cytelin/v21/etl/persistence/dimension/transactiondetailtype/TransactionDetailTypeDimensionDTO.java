/*
 * Holds one transaction-detail-type dimension row, adding the type code, description and expiry
 * date to PersistenceEntity. Every field starts null, and the setters store values as given.
 */
package com.cytelin.v21.etl.persistence.dimension.transactiondetailtype;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.util.DateOnly;

public class TransactionDetailTypeDimensionDTO extends PersistenceEntity implements ITransactionDetailTypeDimensionDTO {
	private static final long serialVersionUID = 1355844451814483170L;
	private String transDetailType;
	private String transDetailTypeDesc;
	private DateOnly expiryDate;

	public DateOnly getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(DateOnly expiryDate) {
		this.expiryDate = expiryDate;
	}

	/**
	 * Fixed table name reported for this entity, the same for every instance.
	 */
	public String getTableName() {
		return "DW_TXN_DETAIL_TYPE";
	}

	public String getTransDetailType() {
		return transDetailType;
	}

	public void setTransDetailType(String transDetailType) {
		this.transDetailType = transDetailType;
	}

	public String getTransDetailTypeDesc() {
		return transDetailTypeDesc;
	}

	public void setTransDetailTypeDesc(String transDetailTypeDesc) {
		this.transDetailTypeDesc = transDetailTypeDesc;
	}

}
