/*
 * Attaches caller-supplied context to each stock movement row that iBatis maps. The org unit and
 * product are fixed at construction, and processObject sets both on every row object it receives,
 * then returns true for each one.
 */
package com.cytelin.v21.star.persistence.stockmovement;

import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisRowHandler;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;
import com.cytelin.v21.star.persistence.product.IProductDTO;

public class StockMovementRowHandler extends BaseIBatisRowHandler
{
	private IProductDTO product;
	private IPersistenceOrgUnit orgUnit;
	
	protected boolean processObject(Object object) 
	{
		// The cast assumes the statement maps rows to IStockMovementDTO objects. Product may be
		// null when the query had no product filter.
		IStockMovementDTO stockMovementDTO = (IStockMovementDTO) object;
		stockMovementDTO.setProductDTO(product);
		stockMovementDTO.setOrgUnitDTO(orgUnit);
		
		return true;
	}
	
	public StockMovementRowHandler(IPersistenceOrgUnit orgUnit, IProductDTO product)
	{
		this.orgUnit = orgUnit;
		this.product = product;
	}
}
