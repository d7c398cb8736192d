/*
 * Passes branch statement lookups, saves and special-sales totals straight through to an injected
 * DAO. The lookup result from the DAO is cast to the domain interface. The DAO must be set through
 * the setter before any call. saveBranchStatement marks the statement as new before handing it
 * over, and end always throws.
 */
package com.cytelin.v21.star2.domain.branchstatement;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.domain.BaseFactoryAwareManager;
import com.cytelin.v21.star2.persistence.branchstatement.IBranchStatementDAO;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

@SuppressWarnings("unchecked")
public class BranchStatementManager extends BaseFactoryAwareManager implements IBranchStatementManager{
	
	//#################################################
	//# INSTANCE VARIABLES
	//#################################################

	protected Logger log = Logger.getLogger(this.getClass());

	/** Instance of DAO */
	private IBranchStatementDAO branchStatementDAO;

	//#################################################
	//# PUBLIC METHODS
	//#################################################

	public IBranchStatement getBranchStatementByToDate(String dateTo, String orgUnitCode) 
	{
		// Throws ClassCastException if the DAO returns an object that does not implement
		// IBranchStatement.
		return (IBranchStatement)this.getBranchStatementDAO().getBranchStatementByToDate(dateTo,orgUnitCode);
	}

	public void end() 
	{
		throw new UnsupportedOperationException("Not Implemented");
	}

	public IBranchStatementDAO getBranchStatementDAO()
	{
		return this.branchStatementDAO;
	}

	public void setBranchStatementDAO(IBranchStatementDAO branchStatementDAO)
	{
		this.branchStatementDAO = branchStatementDAO;
	}

	/**
	 * This marks the branch statement as new and saves its details
	 * 
	 * @see com.cytelin.v21.star2.domain.branchstatement.IBranchStatementManager#saveBranchStatement(com.cytelin.v21.star2.domain.branchstatement.IBranchStatement, com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit)
	 */
	public void saveBranchStatement(IBranchStatement branchStatement, IOrganisationalUnit user) {
		// setNew runs before the DAO call, so the statement reaches the DAO already flagged as
		// new.
		branchStatement.setNew();
		this.getBranchStatementDAO().saveBranchStatement(branchStatement);
	}

	public BigDecimal getSpecialSalesByBranchDates(String detailsDateTo, String detailsDateFrom, String orguCode) {
		// The dates are passed to the DAO end date first, then start date, in the same order as
		// this method's own parameters.
		return this.getBranchStatementDAO().getSpecialSalesByBranchDates(detailsDateTo,detailsDateFrom,orguCode);
	}

}
