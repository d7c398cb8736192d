/*
 * Declares the branch statement persistence operations: lookup by end date and organisation code,
 * a special-sales amount over a date range, and save.
 */
package com.cytelin.v21.star2.persistence.branchstatement;

import com.cytelin.v21.star2.domain.branchstatement.IBranchStatement;

import java.math.BigDecimal;

import org.springframework.dao.DataAccessException;

public interface IBranchStatementDAO {
	
	public IBranchStatementDTO getBranchStatementByToDate(String toDate, String orguCode) throws DataAccessException;
	public void saveBranchStatement(IBranchStatement branchStatement) throws DataAccessException;
	/**
	 * Mind the argument order: toDate comes before fromDate.
	 */
	public BigDecimal getSpecialSalesByBranchDates(String toDate, String fromDate, String orguCode) throws DataAccessException;
	

}
