/*
 * Stock take list DAO type; inherits every list base query unchanged.
 */
package com.cytelin.v21.star.persistence.stockcount;

public interface IStockTakeListDAO extends IStockTakeListBaseDAO
{

}
