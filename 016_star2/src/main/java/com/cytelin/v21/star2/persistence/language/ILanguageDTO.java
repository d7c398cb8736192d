/*
 * Persistence view of a language holding a code, name and alternative code, all settable.
 */
package com.cytelin.v21.star2.persistence.language;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

public interface ILanguageDTO extends IPersistenceEntity {

	String getCode();

	void setCode(String code);

	String getName();

	void setName(String name);

	String getAltCode();

	void setAltCode(String altCode);
}
