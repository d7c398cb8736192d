/*
 * Service contract for reading a branch statement by end date and branch code, saving a statement,
 * and totalling special sales between two dates for a branch.
 */
package com.cytelin.v21.star2.domain.branchstatement;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;

import java.math.BigDecimal;

public interface IBranchStatementManager{

	public IBranchStatement getBranchStatementByToDate(String dateTo, String orgUnitCode) ;

	/** Save the statement details */
	public void saveBranchStatement(IBranchStatement branchStatement, IOrganisationalUnit user);

	/** Special Sales method */
	public BigDecimal getSpecialSalesByBranchDates(String detailsDateTo, String detailsDateFrom, String orguCode);
}
