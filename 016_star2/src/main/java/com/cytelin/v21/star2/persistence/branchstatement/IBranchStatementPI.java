/*
 * Joins persistence info with the branch statement fields in one type, adding nothing.
 */
package com.cytelin.v21.star2.persistence.branchstatement;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface IBranchStatementPI extends IPersistenceInfo, IBranchStatementDTO{

}
