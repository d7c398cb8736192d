/*
 * Implements the loyalty parameter operations by getting an ILoyaltyParams from
 * LoyaltyParamsHome.create() on each call and delegating to it. No method catches anything, so
 * every BOException or RemoteException reaches the caller unchanged and unlogged. When debug is
 * enabled, the two list methods log the block size and then every record returned.
 */
package com.cytelin.v21.star.maintenance.service.loyalty;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.loyalty.ILoyaltyParams;
import com.cytelin.v21.star.domain.loyalty.LoyaltyParamsHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.loyalty.LoyaltyParamsDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

public class LoyaltyParamsService
    extends BusinessObject
    implements ILoyaltyParamsService {

  /**
   * Protected, so clients outside this package get instances through LoyaltyParamsServiceHome.
   */
  protected LoyaltyParamsService() throws BOException, RemoteException {

  }

  public void save(LoyaltyParamsDTO loyaltyParamsDTO) throws BOException, RemoteException {
    ILoyaltyParams loyaltyParams;
    loyaltyParams = LoyaltyParamsHome.create();
    loyaltyParams.save(loyaltyParamsDTO);
  }

  public void delete(LoyaltyParamsDTO dto) throws BOException, RemoteException {
    if (log.isDebugEnabled()) {
      // The concatenation, and with it dto.toString(), runs only when debug is enabled.
      log.debug("LoyaltyParamsService.delete dto=" + dto);
    }
    ILoyaltyParams loyaltyParams;
    loyaltyParams = LoyaltyParamsHome.create();
    loyaltyParams.delete(dto);
  }

  /**
   * The first parameter, named code here, is passed as the name argument of the domain search.
   */
  public RecordBlock searchByName(String code, int searchType, int startRecord, int recordCount)
      throws BOException, RemoteException {

    RecordBlock collection = null;
    ILoyaltyParams loyaltyParams;

    loyaltyParams = LoyaltyParamsHome.create();
    collection = loyaltyParams.searchByName(code, searchType, startRecord, recordCount);

    // With debug on, every record in the block is logged, so the cost grows with the block size;
    // with debug off, nothing here runs.
    if (log.isDebugEnabled()) {
      log.debug("name=" + code + " nameSearchType=" + searchType + " collection=" + collection.getSize());
      Iterator i = collection.getRecords().iterator();
      while (i.hasNext()) {
        // The cast requires each record in the block to be a LoyaltyParamsDTO, or a
        // ClassCastException is thrown; this happens only when debug is enabled.
        LoyaltyParamsDTO dto = (LoyaltyParamsDTO) i.next();
        log.debug("dto=" + dto);
      }
    }
    return collection;
  }

  public LoyaltyParamsDTO findByName(String code) throws BOException, RemoteException {
    ILoyaltyParams loyaltyParams;
    LoyaltyParamsDTO loyaltyParamsDTO;
    loyaltyParams = LoyaltyParamsHome.create();
    loyaltyParamsDTO = loyaltyParams.findByName(code);
    return loyaltyParamsDTO;
  }

  public LoyaltyParamsDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
    ILoyaltyParams loyaltyParams;
    LoyaltyParamsDTO loyaltyParamsDTO;
    loyaltyParams = LoyaltyParamsHome.create();
    // The domain findByPrimaryKey result is cast to LoyaltyParamsDTO, so it must be of that type
    // or null.
    loyaltyParamsDTO = (LoyaltyParamsDTO) loyaltyParams.findByPrimaryKey(primaryKey);
    return loyaltyParamsDTO;
  }

  public RecordBlock fetchByStaffDiscountCategory(PrimaryKey staffDiscountCategoryId, int startRecord,
    int recordCount) throws BOException, RemoteException {

    RecordBlock collection = null;
    ILoyaltyParams loyaltyParams;

    loyaltyParams = LoyaltyParamsHome.create();
    collection = loyaltyParams.fetchByStaffDiscountCategory(staffDiscountCategoryId, startRecord, recordCount);

    if (log.isDebugEnabled()) {
      log.debug("staffDiscountCategoryId=" + staffDiscountCategoryId + " collection=" + collection.getSize());
      Iterator i = collection.getRecords().iterator();
      while (i.hasNext()) {
        LoyaltyParamsDTO dto = (LoyaltyParamsDTO) i.next();
        log.debug("dto=" + dto);
      }
    }
    return collection;
  }

}
