/*
 * Combines the banking summary accessors with persistence info into one type.
 */
package com.cytelin.v21.star2.persistence.banking;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface IBankingSummaryPI extends IPersistenceInfo, IBankingSummaryDTO
{
}
