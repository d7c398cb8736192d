package com.cytelin.v21.star.domain.stockposition;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.logon.LogonDTO;

import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * An interface defining access to the stock position manager
 */
public interface IStockPositionManager {
  
  /**
   * Fetches all stockpositions at a forecourt and updates them.
   * 
   * @param orgUnit The org unit to update the stock positions for
   * @param updateStartDate Updates should be calculated from this start date
   * 
   * @exception BOException thrown if any error occurs
   */
  public void updateForecourtStockPositions(IOrganisationalUnitBE orgUnit, Date updateStartDate) throws BOException;
  
  /**
   * Fetches all stockpositions at a forecourt and updates them.
   * 
   * @param orgUnit The org unit to update the stock positions for
   * 
   * @exception BOException thrown if any error occurs
   */
public void updateStockPositions(IOrganisationalUnitBE orgUnit) throws BOException;
  
  /**
   * Retrieves a stock position by the primary key.
   * 
   * @param sPKey Primary key of the stock position row to retrieve.
   * 
   * @return A stock position for this primary key.
   */
  public IStockPosition findByPrimaryKey(PrimaryKey sPKey) throws BOException;
  
  /**
   * Updates the stock positions for the new movement and the previous stock positions.
   * 
   * @param stockMove New movement to add to the stock position.
   * 
   * @exception BOException thrown if any error occurs
   */
  public void updateStockPositions(IStockPosition stockMove) throws BOException;
  
  /**
   * Updates the stock positions for the new stock transaction.
   * 
   * @param stockPositions the stock positions
   * @param logon the user who is performing the operation
   * @param site the location for the adjustment
   * 
   * @exception BOException thrown if any error occurs
   */
  public void submitStockAdjustments(Collection stockPositions, LogonDTO logon, IOrganisationalUnitBE site)
    throws BOException;
  
  /**
   * Finds the stock position which is immediately previous to the one passed in
   * 
   * @param updatePositionCopy The position for which we wish to find the stock position previous to
   * 
   * @return the previous IStockPosition
   * 
   * @exception BOException thrown if any error occurs
   */
  public IStockPosition findPreviousPosition(IStockPosition updatePositionCopy) throws BOException;
  
  /**
   * Finds any stock positions which are previous to the passed in position date. Also returns ones on the same day.
   * The result should be ordered by position date desc, sequence number desc
   * 
   * @param product The product for which we wish to find stock positions for
   * @param positionDate The date to find stock positions for
   * 
   * @return the previous stock positions
   * 
   * @exception BOException thrown if any error occurs
   */
  public Collection findPreviousPositions(IProduct product, Date positionDate) throws BOException;
  
  /**
   * Retrieves a collection of stock positions selected by the defined search criteria.
   * 
   * @param map The map of different stock position criteria
   * @param orgUnit Retrieve for this organisation unit
   * 
   * @return The collection of stock positions matching the criteria
   * 
   * @exception BOException thrown if any error occurs
   */
  public RecordBlock fetchBySelectedCriteria(Map map, IOrganisationalUnitBE orgUnit) throws BOException;
}
