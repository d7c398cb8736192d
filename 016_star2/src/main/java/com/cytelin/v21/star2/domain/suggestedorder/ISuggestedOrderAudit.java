/*
 * Suggested order audit contract that exposes the algorithm, balance-on-hand and error validation
 * codes as plain constants and finds a line by product SKU.
 */
package com.cytelin.v21.star2.domain.suggestedorder;

import com.cytelin.v21.star2.persistence.suggestedorder.ISuggestedOrderAuditDTO;

/**
 * Interface for Suggested Order Audit.
 * 
 * 
 */
public interface ISuggestedOrderAudit extends ISuggestedOrderAuditDTO {

	public int getAlgorithmType();

	public void setAlgorithmType(int constant);

	public int getBalanceOnHandType();

	public void setBalanceOnHandType(int constant);

	public ISuggestedOrderAuditLine getLineByProductSku(String sku);

	public void setErrorType(Integer errorCode);
	
	public Integer getErrorType();

}
