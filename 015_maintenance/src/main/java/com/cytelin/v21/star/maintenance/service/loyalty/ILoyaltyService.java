/*
 * Declares the loyalty card and scheme operations. Cards can be saved, deleted, looked up by
 * number or key, searched by number and fetched by person. Schemes are only searched by code or
 * name and looked up; this interface offers no save or delete for them.
 */
package com.cytelin.v21.star.maintenance.service.loyalty;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.loyalty.LoyaltyCardDTO;
import com.cytelin.v21.star.persistence.loyalty.LoyaltySchemeDTO;

import java.rmi.RemoteException;

public interface ILoyaltyService {

  void save(LoyaltyCardDTO loyaltyCardDTO) throws BOException, RemoteException;
  void delete(LoyaltyCardDTO loyaltyCardDTO) throws BOException, RemoteException;

  RecordBlock searchSchemeByCodeOrName(String nameOrCode, int searchType, int startRecord, int recordCount) throws BOException,
    RemoteException;
  LoyaltySchemeDTO findSchemeByCode(String code) throws BOException, RemoteException;
  LoyaltySchemeDTO findSchemeByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

  LoyaltyCardDTO findCardByNumber(String cardNumber) throws BOException, RemoteException;
  LoyaltyCardDTO findCardByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

  /**
   * Declares plain Exception instead of BOException and RemoteException, so callers must catch
   * Exception itself.
   */
  PrimaryKey cardTypeIdForOwnerTypeLoyalty() throws Exception;

  RecordBlock fetchByPersonId(PrimaryKey personId, int startRecord, int recordCount) throws BOException,
    RemoteException;

  LoyaltyCardDTO fetchByPersonIdCount(PrimaryKey personId) throws BOException, RemoteException;

  RecordBlock searchCardsByCardNo(String cardNo, int searchType, int startRecord, int recordCount) throws BOException,
    RemoteException;

}
