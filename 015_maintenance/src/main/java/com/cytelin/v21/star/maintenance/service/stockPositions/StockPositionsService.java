package com.cytelin.v21.star.maintenance.service.stockPositions;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.stockposition.IStockPosition;
import com.cytelin.v21.star.domain.stockposition.StockPositionManagerHome;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.logon.LogonDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;

/**
 * Delegates every call to the manager from StockPositionManagerHome. RemoteException is wrapped in
 * BOException, so callers handle one exception type.
 */
public class StockPositionsService  implements IStockPositionsService {
    public StockPositionsService() {
        super();
    }


   /**
    *
    * @param organisationalUnitBE IOrganisationalUnitBE
    * @param dateFrom Date
    * @param dateTo Date
    * @param type int
    * @return RecordBlock
    * @throws BOException
    */
   public RecordBlock fetchByDateType(IOrganisationalUnitBE organisationalUnitBE, Date dateFrom, Date dateTo, int type) throws BOException {

    try{
      // Put the criteria into a map
      Map criteriaMap = new Hashtable();
      // A null date is skipped rather than stored, because Hashtable rejects null values. That
      // bound is then absent from the criteria.
      if (dateFrom != null)
         criteriaMap.put("fromDate", dateFrom);
      if (dateTo != null)
         criteriaMap.put("toDate", dateTo);

      // The type is always included, boxed as an Integer under "type".
      criteriaMap.put("type", new Integer(type));
      return StockPositionManagerHome.create().fetchBySelectedCriteria(criteriaMap, organisationalUnitBE);

    }catch(RemoteException e){
       // The RemoteException becomes the cause of the BOException.
       throw new BOException(e);
    }
  }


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
  public RecordBlock fetchByDateTypeStatus(IOrganisationalUnitBE organisationalUnitBE, Date dateFrom, Date dateTo, int type, int status) throws BOException {

   try{
     // Put the criteria into a map
     Map criteriaMap = new Hashtable();
     // The criteria are the same as in fetchByDateType, plus "status". Null dates are skipped in
     // the same way.
     if (dateFrom != null)
        criteriaMap.put("fromDate", dateFrom);
     if (dateTo != null)
        criteriaMap.put("toDate", dateTo);

     criteriaMap.put("type", new Integer(type));
     criteriaMap.put("status", new Integer(status));

     return StockPositionManagerHome.create().fetchBySelectedCriteria(criteriaMap, organisationalUnitBE);

   }catch(RemoteException e){
      throw new BOException(e);
   }
 }
 /**
  *
  * @param primaryKey PrimaryKey
  * @return IStockPosition
  * @throws BOException
  */
 public IStockPosition findByPrimaryKey(PrimaryKey primaryKey) throws BOException  {

  try{
      return StockPositionManagerHome.create().findByPrimaryKey(primaryKey);
  }catch(RemoteException e){
     throw new BOException(e);
  }
}
 /**
  *
  * @param stockPositionsCol Collection
  * @param logonVO LogonDTO
  * @param orgBE IOrganisationalUnitBE
  * @throws BOException
  */
 public void submitStockAdjustments(Collection stockPositionsCol, LogonDTO logonVO,
         IOrganisationalUnitBE orgBE) throws BOException  {

  try{
      // The collection, logon and unit are passed through unchecked. Any validation is left to the
      // manager.
      StockPositionManagerHome.create().submitStockAdjustments(stockPositionsCol, logonVO, orgBE);
  }catch(RemoteException e){
     throw new BOException(e);
  }
}


 }
