/*
 * Declares the loyalty parameter maintenance operations: save, delete, lookup by key or name, a
 * name search and a fetch by staff discount category. Both list methods return a RecordBlock and
 * take start and count values. Every method declares BOException and RemoteException.
 */
package com.cytelin.v21.star.maintenance.service.loyalty;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.loyalty.LoyaltyParamsDTO;

import java.rmi.RemoteException;

public interface ILoyaltyParamsService {

  void save(LoyaltyParamsDTO loyaltyParamsDTO) throws BOException, RemoteException;
  void delete(LoyaltyParamsDTO loyaltyParamsDTO) throws BOException, RemoteException;

  LoyaltyParamsDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

  RecordBlock searchByName(String name, int nameSearchType, int startRecord, int recordCount) throws BOException,
    RemoteException;
  LoyaltyParamsDTO findByName(String code) throws BOException, RemoteException;

  RecordBlock fetchByStaffDiscountCategory(PrimaryKey staffDiscountCategoryId, int startRecord,
    int recordCount) throws BOException,
    RemoteException;

}
