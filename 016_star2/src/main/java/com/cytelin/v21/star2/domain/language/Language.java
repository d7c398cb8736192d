/*
 * Concrete language object that inherits all of its state from the persistence DTO unchanged.
 */
package com.cytelin.v21.star2.domain.language;

import com.cytelin.v21.star2.persistence.language.LanguageDTO;

public class Language extends LanguageDTO implements ILanguage
{
}
