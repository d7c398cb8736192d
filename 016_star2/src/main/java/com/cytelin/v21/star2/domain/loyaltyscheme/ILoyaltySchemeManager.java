/*
 * Contract for finding loyalty schemes by name and status, or fetching a single scheme by key.
 */
package com.cytelin.v21.star2.domain.loyaltyscheme;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.List;

public interface ILoyaltySchemeManager
{
	public List findLoyaltyScheme(String name, int status);

    public ILoyaltyScheme getScheme(PrimaryKey memberKey);


}
