/*
 * Reads and writes stock position records through named iBATIS statements, with every query's
 * filters carried in a HashMap of named parameters. Most finders take their filters from
 * IStockPositionKeyDetails via popultateParamsFromKeyDetails, which adds only the non-null
 * criteria. findPreviousPositions chains two queries: it first fetches an earlier date and then
 * reads positions at that date. Saving a position also saves its attached movements through the
 * stock position movement DAO, using the same transaction context.
 */
package com.cytelin.v21.star.persistence.stockposition;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;
import com.cytelin.v21.star.persistence.product.IProductDTO;
import com.cytelin.v21.star.persistence.serveractivity.PersistenceUtils;
import com.cytelin.v21.star.persistence.stockPositionMovement.IStockPositionMovementDAO;
import com.cytelin.v21.star.persistence.stockPositionMovement.StockPositionMovementDAOHome;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class StockPositionDAO extends BaseIBatisDAO implements IStockPositionDAO {

	public SingleRecordBlock findByPrimaryKey(PrimaryKey aPrimaryKey)
			throws PersistenceException {
		HashMap params = new HashMap();
		params.put( "primaryKey" , aPrimaryKey);
		return this.queryForObject( "getStockPositionByPrimaryKey", params ) ; 
	}



	/**
	 * Uses the product's primary key as the filter, so aproduct must be non-null, and the date is
	 * converted with PersistenceUtils.getDatabaseDate before binding.
	 */
	public RecordBlock findByProductDate(PrimaryKey aOrgUnitKey, IProductDTO aproduct, Date aDate) throws PersistenceException {
		HashMap params = new HashMap();
		params.put( "product" , aproduct.getPrimaryKey());
		params.put( "orgUnitKey" , aOrgUnitKey);
		params.put( "date" , PersistenceUtils.getDatabaseDate(aDate));
		// Each returned position receives this same product DTO, so callers can use it without
		// loading the product again.
		StockPositionRowHandler rh = new StockPositionRowHandler(aproduct);
		return this.queryForList("fetchStockPositionsByKeyDetails", params, rh);
	}
	
	/**
	 * Works in two steps: the first query yields a single Date, and the positions stored at that
	 * date are then loaded with the same filters.
	 */
	public RecordBlock findPreviousPositions(IPersistenceOrgUnit aOrgUnit,
			IStockPositionKeyDetails aIKeyDetails) throws PersistenceException {
		HashMap params = new HashMap();
		params.put( "orgUnitKey" , aOrgUnit.getStoreKey());
		params = this.popultateParamsFromKeyDetails(params, aIKeyDetails);

		SingleRecordBlock srb = this.queryForObject("fetchStockPositionPreviousDate", params);
		
		Date date = (Date) srb.getRecord();
		if (date != null) {
			// Replaces any "date" that popultateParamsFromKeyDetails took from the key details, so
			// the second query runs against the date found by the first.
			params.put( "date" , PersistenceUtils.getDatabaseDate(date));
			RecordBlock result =  this.queryForList("fetchStockPositionsByKeyDetails", params);
			return result;
		}
		else
			return RecordBlock.EMPTY_BLOCK;		
	}
	

	public RecordBlock findBykeyDetails(IPersistenceOrgUnit aOrgUnit,
			IStockPositionKeyDetails aIKeyDetails) throws PersistenceException {
		HashMap params = new HashMap();
		params.put( "orgUnitKey" , aOrgUnit.getStoreKey());
		params = this.popultateParamsFromKeyDetails(params, aIKeyDetails);
		return this.queryForList("fetchStockPositionsByKeyDetails", params);
	}
	
	
	
	/**
	 * Puts a key into the map only when its value is non-null, so a missing criterion leaves the
	 * key out instead of binding a null. The date values are converted to database dates, and the
	 * map passed in is changed and then returned.
	 */
	private HashMap popultateParamsFromKeyDetails(HashMap aHash,IStockPositionKeyDetails aDetails) {		
		if (aDetails.getDateFrom() != null)
			aHash.put( "dateFrom" ,PersistenceUtils.getDatabaseDate(aDetails.getDateFrom()));
		
		if (aDetails.getDateTo() != null)
			aHash.put( "dateTo" ,PersistenceUtils.getDatabaseDate(aDetails.getDateTo()));
		
		if (aDetails.getDate() != null)
			aHash.put( "date" ,PersistenceUtils.getDatabaseDate(aDetails.getDate()));
		
		if (aDetails.getUnomKey() != null)
			aHash.put( "unom" ,aDetails.getUnomKey());
		
		if (aDetails.getLocationKey() != null)
			aHash.put( "location" ,aDetails.getLocationKey());
		
		if (aDetails.getTypeConstant() != null)
			aHash.put( "type" ,aDetails.getTypeConstant());

		if (aDetails.getStatusConstant() != null)
			aHash.put( "status" ,aDetails.getStatusConstant());
		
		if (aDetails.getCategoryConstant() != null)
			aHash.put( "category" ,aDetails.getCategoryConstant());
		
		if (aDetails.getConditionConstant() != null)
			aHash.put( "condition",aDetails.getConditionConstant());
		
		if (aDetails.getProductKey() != null)
			aHash.put( "product" ,aDetails.getProductKey());
		
		if (aDetails.getOwnerKey() != null)
			aHash.put("ownerKey", aDetails.getOwnerKey());

		if (aDetails.getOwnerType() != null)
			aHash.put("ownerType", aDetails.getOwnerType());

		
		return aHash;
	}


	/**
	 * Returns null both when no block comes back and when the block has no record; otherwise the
	 * record is cast to Date.
	 */
	public Date getLastStockPositionDate(PrimaryKey aOrgUnitKey, IProductDTO aProduct) throws PersistenceException
	{
		HashMap params = new HashMap();
		Date result = null;
		params.put( "orgUnitKey" , aOrgUnitKey);
		params.put( "productKey" , aProduct.getPrimaryKey());
		
		SingleRecordBlock rb = this.queryForObject( "getLastStockPositionDate" , params );
		if ((rb != null))
		    if (rb.getRecord() != null)
		        result =(Date)rb.getRecord();
		
		return result;

	}
	
	public Date getFirstStockMovementDate(PrimaryKey aOrgUnitKey, IProductDTO aProduct) throws PersistenceException
	{
		HashMap params = new HashMap();
		Date result = null;
		params.put( "orgUnitKey" , aOrgUnitKey);
		params.put( "productKey" , aProduct.getPrimaryKey());
		
		SingleRecordBlock rb = this.queryForObject( "getFirstStockMovementDate" , params );
		if ((rb != null))
		    if (rb.getRecord() != null)
		        result =(Date)rb.getRecord();		
		
		return result;

	}
	
	/**
	 * Gives an empty Vector instead of null when the query returns nothing, so callers can iterate
	 * without checking.
	 */
	public Collection getEODProductList(PrimaryKey aOrgUnitKey, int aStockPositionType) throws PersistenceException
	{
		HashMap params = new HashMap();
		params.put( "stockPositionType" , new Integer(aStockPositionType));
		RecordBlock rb = this.queryForList( "getEODProductList" , params );
		if ((rb != null)&&(rb.getRecords() != null))
		    return rb.getRecords();
		else
			return new Vector();		
	}
	
	/**
	 * Merges the product keys from three queries into one collection and drops duplicates. A key
	 * found by more than one query appears once.
	 */
	public Collection getStockedProductList(PrimaryKey aOrgUnitKey) throws PersistenceException
	{
		Hashtable results = new Hashtable();
		HashMap params = new HashMap();
		params.put( "orgUnitKey" , aOrgUnitKey);
		
		RecordBlock rb;
		 rb = this.queryForList( "getStockedProductKeysSMOV" , params );
		if ((rb != null)&&(rb.getRecords() != null))
			 for (Iterator it = rb.getRecords().iterator();it.hasNext();)
			 {
				 // Each record is taken to be a BigDecimal key; a record of any other type fails
				 // here with a ClassCastException.
				 BigDecimal bd = (BigDecimal) it.next();
				 // The key maps to itself, so the Hashtable works as a set; BigDecimal equality
				 // also compares scale, so 5 and 5.0 would stay as separate entries.
				 results.put(bd, bd) ;
			 }
		 
		 rb = this.queryForList( "getStockedProductKeysSTCK" , params );
		 if ((rb != null)&&(rb.getRecords() != null))
			 for (Iterator it = rb.getRecords().iterator();it.hasNext();)
			 {
				 BigDecimal bd = (BigDecimal) it.next();
				 results.put(bd, bd) ;
			 }
		 rb = this.queryForList( "getStockedProductKeysSTPO" , params );
		 if ((rb != null)&&(rb.getRecords() != null))
			 for (Iterator it = rb.getRecords().iterator();it.hasNext();)
			 {
				 BigDecimal bd = (BigDecimal) it.next();
				 results.put(bd, bd) ;
			 }
		 
		 // The order follows the Hashtable's internal layout, not the order of the queries.
		 return (results.values() );		 
	}
	
	public void save(ITransactionContext aTransactionContext, Collection aData)
	throws PersistenceException {
		// A null or empty collection does nothing; every element must be an IStockPositionDTO or
		// the cast fails.
		if (aData != null)	{
			if (aData.size() != 0)
				for (Iterator it = aData.iterator();it.hasNext();)
				this.save(aTransactionContext, (IStockPositionDTO)it.next());
		}
	}


	public void save(ITransactionContext aTransactionContext, com.cytelin.v21.star.persistence.stockposition.IStockPositionDTO aData) throws com.cytelin.v21.star.framework.persistence.PersistenceException {
		// A position that already has a primary key is updated, and one without a key is inserted.
		if (aData.getPrimaryKey() != null)
			this.update(aTransactionContext, aData);
		else
			this.insert(aTransactionContext, aData);
		
		// Runs only after the position row is written, and the movements are saved in the same
		// transaction context, so they commit or roll back together with it.
		aData.setPositionMovementIDs();
		IStockPositionMovementDAO spmDao = StockPositionMovementDAOHome.create();
		spmDao.save(aTransactionContext, aData.getPositionMovements());
		
	}

	protected void insert(ITransactionContext aTransactionContext, IStockPositionDTO aDTO) throws PersistenceException {
		this.insert("insertStockPosition", aDTO, aTransactionContext);
	}

	protected void update(ITransactionContext aTransactionContext, IStockPositionDTO aDTO) throws PersistenceException {
		this.update("updateStockPosition", aDTO, aTransactionContext);
	}

	protected void delete(ITransactionContext aTransactionContext, IStockPositionDTO aDTO) throws PersistenceException {
		this.update("deleteStockPosition", aDTO, aTransactionContext);
	}

	/**
	 * Takes the same filters as findBykeyDetails but runs the ordered statement.
	 */
	public RecordBlock fetchBySelectedCriteria(IPersistenceOrgUnit aOrgUnit, IStockPositionKeyDetails aKeyDetails) throws PersistenceException {
		HashMap params = new HashMap();
		params = this.popultateParamsFromKeyDetails(params, aKeyDetails);
		params.put( "orgUnitKey" , aOrgUnit.getStoreKey());
		return this.queryForList("fetchStockPositionsByKeyDetailsOrdered", params);
	}


}
