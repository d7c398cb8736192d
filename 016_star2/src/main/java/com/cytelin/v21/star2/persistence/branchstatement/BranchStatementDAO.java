/*
 * Reads and writes branch statement records through named statements in the BranchStatement SQL
 * map namespace. Each call packs its arguments into a map keyed by the names the mapped statements
 * expect. Lookups turn empty results into null or zero, and saving picks insert or update from
 * whether the record has an id yet.
 */
package com.cytelin.v21.star2.persistence.branchstatement;

import com.cytelin.v21.star2.domain.branchstatement.IBranchStatement;
import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;

import org.springframework.dao.DataAccessException;

public class BranchStatementDAO extends BaseFactoryAwareSqlMapClientDao implements IBranchStatementDAO{
	
	/**
	 * Prefixed to every statement id below, so it must match the namespace the SQL map declares.
	 */
	private static final String NAMESPACE = "BranchStatement.";
	private static final String INSERT_STATEMENT = NAMESPACE+"insertBranchStatement";
	private static final String UPDATE_STATEMENT = NAMESPACE+"updateBranchStatement";
	private static final String GET_BRANCH_STMT_TO_DATE = NAMESPACE+"getBranchStatementByToDate";
	private static final String GET_SPECIAL_SALES = NAMESPACE+"getSpecialSalesByBranchDates";
	
	public IBranchStatementDTO getBranchStatementByToDate(String toDate, String orguCode) throws DataAccessException{
		HashMap params = new HashMap();
		params.put("orguCode",orguCode);
		params.put("toDate",toDate);
		Collection result = queryForList(GET_BRANCH_STMT_TO_DATE,
				params);
		// Several rows may match, but only the first one the collection yields is returned; a null
		// or empty result gives null.
		if(result != null && result.size() > 0)
		{
			return (IBranchStatementDTO) result.iterator().next();
		}
		return null;


	}
	
	public BigDecimal getSpecialSalesByBranchDates(String toDate, String fromDate, String orguCode) throws DataAccessException {
		HashMap params = new HashMap();
		params.put("orguCode",orguCode);
		params.put("toDate",toDate);
		params.put("fromDate",fromDate);
		
		BigDecimal branchSales = (BigDecimal)queryForObject(GET_SPECIAL_SALES, params);
		
		// When the statement yields null, zero is returned so callers need no null check.
		if (null == branchSales) {
			branchSales = new BigDecimal("0");
		}
		
		return branchSales;
	}

	public void saveBranchStatement(IBranchStatement branchStatement) throws DataAccessException{
		// A null id marks a record not yet stored and selects the insert statement; any other id
		// selects the update statement.
		if (branchStatement.getId() == null)
			insert(INSERT_STATEMENT, branchStatement);
		else
			insert(UPDATE_STATEMENT, branchStatement);
		
	}

}
