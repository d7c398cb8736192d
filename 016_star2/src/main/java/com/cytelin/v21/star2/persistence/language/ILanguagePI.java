/*
 * Joins the language data view with the shared persistence-info contract.
 */
package com.cytelin.v21.star2.persistence.language;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface ILanguagePI extends ILanguageDTO, IPersistenceInfo {
}
