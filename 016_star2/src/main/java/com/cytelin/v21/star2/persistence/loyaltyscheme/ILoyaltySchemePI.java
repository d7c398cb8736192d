/*
 * Joins the loyalty scheme data view with the shared persistence-info contract.
 */
package com.cytelin.v21.star2.persistence.loyaltyscheme;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface ILoyaltySchemePI extends ILoyaltySchemeDTO, IPersistenceInfo {
}
