/*
 * Joins the persistence info and the movement-type fields, adding no members.
 */
package com.cytelin.v21.star2.persistence.stockmovement;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface IStockMovementTypePI extends IPersistenceInfo, IStockMovementTypeDTO {
	
}
