/*
 * Suggested order audit line contract that exposes its error validation code as an Integer
 * constant.
 */
package com.cytelin.v21.star2.domain.suggestedorder;

import com.cytelin.v21.star2.persistence.suggestedorder.ISuggestedOrderAuditLineDTO;

/**
 * Interface for Suggested Order Audit lines.
 * 
 * 
 */
public interface ISuggestedOrderAuditLine extends ISuggestedOrderAuditLineDTO {

	public void setErrorType(Integer errorCode);
	
	public Integer getErrorType();

}
