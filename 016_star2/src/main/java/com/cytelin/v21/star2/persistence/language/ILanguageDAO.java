/*
 * Read-only contract for listing languages or fetching one by its code.
 */
package com.cytelin.v21.star2.persistence.language;

import com.cytelin.v21.star2.domain.language.ILanguage;

import java.util.Collection;

public interface ILanguageDAO {
	Collection getLanguages();
	ILanguage getLanguage(String code);
}
