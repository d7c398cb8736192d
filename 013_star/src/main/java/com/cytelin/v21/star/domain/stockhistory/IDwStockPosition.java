/*
 * Business-level stock position row that reuses the DTO's fields and adds one setup call.
 */
package com.cytelin.v21.star.domain.stockhistory;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.stockposition.IStockPosition;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.persistence.stockhistory.IDwStockPositionDTO;

public interface IDwStockPosition extends IDwStockPositionDTO
{
	/**
	 * Fills the row from an organisational unit and a stock position, or throws BOException.
	 */
	public void setUpData(
		IOrganisationalUnitBE ouBe,
		IStockPosition sp) throws BOException;
}
