/*
 * Combines the average sales fields with IPersistenceInfo; adds no members.
 */
package com.cytelin.v21.star2.persistence.product;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface IAverageSalesPI extends IPersistenceInfo, IAverageSalesDTO
{
}// End of IAverageSalesPI
