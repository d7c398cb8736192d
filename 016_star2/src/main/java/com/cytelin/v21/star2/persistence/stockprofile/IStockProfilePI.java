/*
 * Combines IPersistenceInfo with the stock profile fields as a single type, and declares nothing
 * further.
 */
package com.cytelin.v21.star2.persistence.stockprofile;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface IStockProfilePI extends IPersistenceInfo, IStockProfileDTO
{
}
