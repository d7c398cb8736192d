/*
 * Implements the language operations by getting an ILanguage domain object from
 * LanguageHome.create() on each call and delegating to it. Save, delete and findByPrimaryKey log
 * failures at error level before they rethrow. Search and find have no handler, so their
 * exceptions reach the caller unlogged. Apart from what BusinessObject supplies, such as log, no
 * state is kept between calls.
 */
package com.cytelin.v21.star.maintenance.service.language;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.language.ILanguage;
import com.cytelin.v21.star.domain.language.LanguageHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.language.LanguageDTO;

import java.rmi.RemoteException;

public class LanguageService
    extends BusinessObject
    implements ILanguageService {

  /**
   * Protected, so only this package and subclasses can construct it directly; LanguageServiceHome
   * hands out instances through DomainFactory instead.
   */
  protected LanguageService() throws BOException, RemoteException {

  }

  public void save(LanguageDTO language) throws BOException, RemoteException {

    try {

      ILanguage iLanguage = LanguageHome.create();
      iLanguage.save(language);

    } catch (BOException boe) {

      if (log.isErrorEnabled()) {

        log.error("Error saving Language", boe);

      }

      // The caught BOException is rethrown as is, so callers see the domain layer's own message
      // and type.
      throw boe;

    } catch (RemoteException re) {

      if (log.isErrorEnabled()) {

        log.error("Error saving Language", re);

      }

      throw re;

    }

  }

  /**
   * Delete Language.
   *
   * @param dto LanguageDTO
   * @throws com.itellium.jack.bo.BOException
   * @throws java.rmi.RemoteException
   */
  public void delete(LanguageDTO dto) throws BOException, RemoteException {

    if (log.isDebugEnabled()) {
      // The message, and with it dto.toString(), is built only when debug is enabled.
      log.debug("dto=" + dto);
    }

    try {

      ILanguage iLanguage = LanguageHome.create();
      iLanguage.delete(dto);

    } catch (BOException boe) {

      if (log.isErrorEnabled()) {

        log.error("Error saving Language", boe);

      }

      throw boe;

    } catch (RemoteException re) {

      if (log.isErrorEnabled()) {

        log.error("Error saving Language", re);

      }

      throw re;

    }

  }

  public RecordBlock search(String name, int nameSearchType, int startRecord, int recordCount) throws
      BOException,
      RemoteException {
    // All four arguments are forwarded unchanged, and none of them is checked here.
    return LanguageHome.create().search(name, nameSearchType, startRecord, recordCount);
  }

  public LanguageDTO find(String code) throws BOException, RemoteException {
    return LanguageHome.create().fetchByCode(code);
  }

  public LanguageDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {

    LanguageDTO iLnguage;

    try {

      ILanguage iLanguage = LanguageHome.create();
      iLnguage = (LanguageDTO) iLanguage.findByPrimaryKey(primaryKey);

    } catch (BOException boe) {

      if (log.isErrorEnabled()) {

        log.error("Error finding Language", boe);

      }

      // Unlike save and delete, this method wraps a BOException in a new one that carries this
      // message and keeps the caught exception as its cause. A RemoteException passes through
      // unwrapped.
      throw new BOException("Error finding Language", boe);

    } catch (RemoteException re) {

      if (log.isErrorEnabled()) {

        log.error("Error finding Language", re);

      }

      throw re;

    }

    return iLnguage;

  }

}
