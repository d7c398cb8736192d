package com.cytelin.v21.star.maintenance.service.stockPositions;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.stockposition.IStockPosition;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.logon.LogonDTO;

import java.util.Collection;
import java.util.Date;

/**
 * Stock position queries and adjustments for an organisational unit. Methods declare only
 * BOException, so implementations must convert remote failures. In the date queries, a null date
 * leaves that bound out of the criteria. The type and status ints are always part of the criteria.
 */
public interface IStockPositionsService {
  /**
   *
   * @param organisationalUnitBE IOrganisationalUnitBE
   * @param dateFrom Date
   * @param dateTo Date
   * @param type int
   * @return RecordBlock
   * @throws BOException
   */
  public RecordBlock fetchByDateType(IOrganisationalUnitBE organisationalUnitBE, Date dateFrom, Date dateTo, int type) throws
      BOException;

  /**
   *
   * @param organisationalUnitBE IOrganisationalUnitBE
   * @param dateFrom Date
   * @param dateTo Date
   * @param type int
   * @param status int
   * @return RecordBlock
   * @throws BOException
   */
  public RecordBlock fetchByDateTypeStatus(IOrganisationalUnitBE organisationalUnitBE, Date dateFrom, Date dateTo, int type, int status) throws
      BOException;

  /**
   *
   * @param primaryKey PrimaryKey
   * @return IStockPosition
   * @throws BOException
   */
  public IStockPosition findByPrimaryKey(PrimaryKey primaryKey) throws BOException;

  /**
   *
   * @param stockPositionsCol Collection
   * @param logonVO LogonDTO
   * @param orgBE IOrganisationalUnitBE
   * @throws BOException
   */
  public void submitStockAdjustments(Collection stockPositionsCol, LogonDTO logonVO, IOrganisationalUnitBE orgBE) throws
      BOException;

}
