/*
 * Contract for looking up loyalty schemes, either as a filtered list driven by a where clause and
 * a count, or singly by key.
 */
package com.cytelin.v21.star2.service.loyaltyscheme;

import com.cytelin.v21.star2.domain.loyaltyscheme.ILoyaltyScheme;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.List;

public interface ILoyaltySchemeService {
	public abstract List<ILoyaltyScheme> findLoyaltyScheme(String whereClause, int nextToGet);
	public abstract ILoyaltyScheme getScheme(PrimaryKey schemeKey);
}
