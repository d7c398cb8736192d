/*
 * Persistence view of a loyalty scheme: a name and a code.
 */
package com.cytelin.v21.star2.persistence.loyaltyscheme;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

public interface ILoyaltySchemeDTO extends IPersistenceEntity {

	String getName();

	void setName(String name);

	String getCode();

	void setCode(String code);

}
