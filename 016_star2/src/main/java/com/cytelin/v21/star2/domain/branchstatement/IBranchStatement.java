/*
 * Domain interface for branch statements, adding a finalised-status check to the DTO.
 */
package com.cytelin.v21.star2.domain.branchstatement;

import com.cytelin.v21.star2.persistence.branchstatement.IBranchStatementDTO;

public interface IBranchStatement extends IBranchStatementDTO {

	public boolean isBranchFinalised();
}
