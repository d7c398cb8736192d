/*
 * Declares the language maintenance operations. Save and delete take a LanguageDTO, while search,
 * lookup by code and lookup by key return records. Every method declares BOException and
 * RemoteException, so callers must handle both.
 */
package com.cytelin.v21.star.maintenance.service.language;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.language.LanguageDTO;

import java.rmi.RemoteException;

public interface ILanguageService {

  void save(LanguageDTO languageDTO) throws BOException, RemoteException;
  void delete(LanguageDTO languageDTO) throws BOException, RemoteException;

  RecordBlock search(String name, int nameSearchType, int startRecord, int recordCount) throws BOException, RemoteException;
  LanguageDTO find(String code) throws BOException, RemoteException;

  LanguageDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;
}
