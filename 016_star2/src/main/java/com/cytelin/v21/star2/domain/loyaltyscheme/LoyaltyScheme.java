/*
 * Concrete loyalty scheme object that inherits all of its state from the persistence DTO
 * unchanged.
 */
package com.cytelin.v21.star2.domain.loyaltyscheme;

import com.cytelin.v21.star2.persistence.loyaltyscheme.LoyaltySchemeDTO;

@SuppressWarnings("PointlessInterface")
public class LoyaltyScheme extends LoyaltySchemeDTO implements ILoyaltyScheme
{
}
