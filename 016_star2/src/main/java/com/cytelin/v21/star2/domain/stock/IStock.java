package com.cytelin.v21.star2.domain.stock;

import com.cytelin.v21.star2.persistence.stock.IStockDTO;

/**
 * Only a marker type for the domain layer; all state and accessors come from IStockDTO.
 */
public interface IStock extends IStockDTO
{

	//No functional specific methods other than those already in DTO
}
