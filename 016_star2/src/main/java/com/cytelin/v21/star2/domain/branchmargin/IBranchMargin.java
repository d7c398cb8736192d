/*
 * Domain contract for a branch margin record, adding a formatted pack size to the DTO fields.
 */
package com.cytelin.v21.star2.domain.branchmargin;

import com.cytelin.v21.star2.persistence.branchmargin.IBranchMarginDTO;

public interface IBranchMargin extends IBranchMarginDTO {
	public String getPackSize();
}
