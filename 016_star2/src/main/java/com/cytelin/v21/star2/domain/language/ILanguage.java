/*
 * Domain-side language type that adds nothing to the persistence language DTO contract.
 */
package com.cytelin.v21.star2.domain.language;

import com.cytelin.v21.star2.persistence.language.ILanguageDTO;

public interface ILanguage extends ILanguageDTO
{
}
