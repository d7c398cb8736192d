/*
 * Merges persistence info and the branch margin bean contract into one type.
 */
package com.cytelin.v21.star2.persistence.branchmargin;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface IBranchMarginPI extends IPersistenceInfo, IBranchMarginDTO
{
}
