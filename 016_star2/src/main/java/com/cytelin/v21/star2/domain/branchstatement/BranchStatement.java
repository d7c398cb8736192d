/*
 * Branch statement domain object whose equality needs both the organisational unit code and the
 * primary key to match, and which reports finalised status from its status code.
 */
package com.cytelin.v21.star2.domain.branchstatement;

import com.cytelin.v21.star2.persistence.branchstatement.BranchStatementDTO;

@SuppressWarnings("serial")
public class BranchStatement extends BranchStatementDTO implements IBranchStatement{
	
	//#################################################
	//# PUBLIC METHODS
	//#################################################
	
	public BranchStatement()
	{ 
		super();
	}
	
	@Override
	public boolean equals(Object obj) 
	{
		if (obj instanceof BranchStatement) 
		{
			BranchStatement branchStatement = (BranchStatement) obj;
			
			// The argument's codes are dereferenced first, so a null organisational unit code or
			// primary key on it throws NullPointerException.
			return branchStatement.getOrguCode().equals(this.getOrguCode()) && branchStatement.getPrimaryKey().equals(this.getPrimaryKey());
		}
		return false;
	}

	/**
	 * This method checks if this branch has been finalised or not
	 */
	public boolean isBranchFinalised() {
		// Finalised only when the status code string equals 61102 exactly; a null status code
		// throws NullPointerException.
		return this.getStatusCode().equals(String.valueOf(61102));
	}
}
