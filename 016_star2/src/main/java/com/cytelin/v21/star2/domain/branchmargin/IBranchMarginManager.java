/*
 * Contract for fetching branch margin products filtered by an untyped map of selection criteria.
 */
package com.cytelin.v21.star2.domain.branchmargin;

import java.util.Collection;
import java.util.Map;

public interface IBranchMarginManager{
	@SuppressWarnings("unchecked")
	public Collection<IBranchMargin> findBranchMarginProducts(Map branchMarginSelectionParms);
}
