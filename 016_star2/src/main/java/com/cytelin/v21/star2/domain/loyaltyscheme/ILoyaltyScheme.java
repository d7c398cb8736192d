/*
 * Domain loyalty scheme type that adds no members to the persistence DTO contract.
 */
package com.cytelin.v21.star2.domain.loyaltyscheme;

import com.cytelin.v21.star2.persistence.loyaltyscheme.ILoyaltySchemeDTO;

@SuppressWarnings("PointlessInterface")
public interface ILoyaltyScheme extends ILoyaltySchemeDTO
{
}
