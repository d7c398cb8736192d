/*
 * Joins IPersistenceInfo and ITaxRateDTO into one type, adding no methods.
 */
package com.cytelin.v21.star2.persistence.taxgroup;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface ITaxRatePI extends IPersistenceInfo, ITaxRateDTO
{
}
