/*
 * Stock count form DAO type; inherits every query from IStockCountFormBaseDAO unchanged.
 */
package com.cytelin.v21.star.persistence.stockcount;

public interface IStockCountFormDAO extends IStockCountFormBaseDAO
{

}
