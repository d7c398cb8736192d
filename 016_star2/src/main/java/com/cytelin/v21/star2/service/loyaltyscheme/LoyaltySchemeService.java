/*
 * Implements the loyalty scheme service by passing each call unchanged to the injected scheme
 * manager, which does all the lookup work. The service holds no state of its own beyond that
 * manager reference.
 */
package com.cytelin.v21.star2.service.loyaltyscheme;

import com.cytelin.v21.star2.domain.loyaltyscheme.ILoyaltyScheme;
import com.cytelin.v21.star2.domain.loyaltyscheme.ILoyaltySchemeManager;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.List;

public class LoyaltySchemeService implements ILoyaltySchemeService {

	private final ILoyaltySchemeManager loyaltySchemeManager;

	/**
	 * The manager is fixed at construction and final, so every instance must be built with the
	 * manager it will use for its whole life.
	 */
	public LoyaltySchemeService(ILoyaltySchemeManager loyaltySchemeManager) {
		this.loyaltySchemeManager=loyaltySchemeManager;
	}

	public ILoyaltyScheme getScheme(PrimaryKey schemeKey) {
		return loyaltySchemeManager.getScheme(schemeKey);
	}

	public List<ILoyaltyScheme> findLoyaltyScheme(String whereClause, int nextToGet) {
		return loyaltySchemeManager.findLoyaltyScheme(whereClause, nextToGet);
	}
}
