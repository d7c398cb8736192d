/*
 * Stock count template DAO type; shares every form base query unchanged.
 */
package com.cytelin.v21.star.persistence.stockcount;

public interface IStockCountTemplateDAO extends IStockCountFormBaseDAO
{
}
