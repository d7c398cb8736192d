/*
 * Contract for looking up languages, either all of them or a single one by its code.
 */
package com.cytelin.v21.star2.domain.language;

import java.util.Collection;

public interface ILanguageManager
{
	public Collection getLanguages(); // Get collection of languages

	public ILanguage getLanguage(String languageCode);
}
