/*
 * Domain-level name for the stock update DTO contract; adds no members.
 */
package com.cytelin.v21.star.domain.stockupdate;

import com.cytelin.v21.star.persistence.stockupdate.IStockUpdateDTO;

public interface IStockUpdate extends IStockUpdateDTO
{
}
