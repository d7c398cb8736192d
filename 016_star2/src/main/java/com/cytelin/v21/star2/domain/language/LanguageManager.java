package com.cytelin.v21.star2.domain.language;

import com.cytelin.v21.star2.persistence.language.ILanguageDAO;

import java.util.Collection;

/**
 * Concrete implementation of ILanguageManager: reads the languages through the language DAO.
 */
public class LanguageManager implements ILanguageManager {

	ILanguageDAO languageDAO;

	/**
	 * @param languageDAO	ILanguageDAO implementation for the system
	 */
	public void setLanguageDAO(ILanguageDAO languageDAO) {
		this.languageDAO = languageDAO;
	}

	public Collection getLanguages() {
		return languageDAO.getLanguages();
	}

	public ILanguage getLanguage(String languageCode) {
		return languageDAO.getLanguage(languageCode);
	}
}
