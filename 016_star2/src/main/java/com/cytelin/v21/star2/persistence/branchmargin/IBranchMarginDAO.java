/*
 * Declares the single lookup that lists branch margin products for a criteria map.
 */
package com.cytelin.v21.star2.persistence.branchmargin;

import java.util.Collection;
import java.util.Map;

import org.springframework.dao.DataAccessException;

public interface IBranchMarginDAO 
{
	public Collection findBranchMarginProducts(Map criteria) throws DataAccessException;
}
