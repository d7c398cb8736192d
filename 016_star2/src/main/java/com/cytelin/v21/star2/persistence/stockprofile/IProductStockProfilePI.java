/*
 * Combines the product stock profile fields with the persistence-info view of a stock profile, and
 * adds no members of its own.
 */
package com.cytelin.v21.star2.persistence.stockprofile;

public interface IProductStockProfilePI extends IProductStockProfileDTO, IStockProfilePI
{
}
