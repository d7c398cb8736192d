/*
 * Contract for finding loyalty schemes by a code search or by primary key.
 */
package com.cytelin.v21.star2.persistence.loyaltyscheme;

import com.cytelin.v21.star2.domain.loyaltyscheme.ILoyaltyScheme;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.List;

public interface ILoyaltySchemeDAO {

	List findLoyaltyScheme(final String code, final int searchType);

	ILoyaltyScheme getScheme(final PrimaryKey key);
}
