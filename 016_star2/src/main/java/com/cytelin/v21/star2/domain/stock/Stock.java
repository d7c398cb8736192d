package com.cytelin.v21.star2.domain.stock;

import com.cytelin.v21.star2.persistence.stock.StockDTO;

/**
 * Concrete implementation of DTO for this table
 *  
 */
public class Stock extends StockDTO implements IStock
{
	
	//No functional methods other than those inherited via DTO
	
}
