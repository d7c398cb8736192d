package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

/** 
 * Interface for the Data Business Object defined as a Facade to the Product History data in the Database. 
 * @remote
 */
public interface IProductHistory extends IDataBusinessObject {


	/**
	 * Search for product history record based on productId, fromDate, toDate and histType. 
	 * Ordered by date then histNbr then histTyp.
	 * @param productId Product Id
	 * @param fromDate from date
	 * @param toDate to date
	 * @param histTyp Type of history to filter by (-1 for all)
	 * @return RecordBlock of history records
	 * @throws BOException - business layer
	 * @remote
	 */
	public RecordBlock fetchByDateRangeAndStatus(PrimaryKey productId, Date fromDate, Date toDate, int histTyp) throws BOException, RemoteException;

	/**
	 * Search for product history records based on productId, fromDate, toDate and histType. 
	 * Ordered by date then histNbr then histTyp.
	 * @param dbConnection ITransactionContext on which to perform data access and persistence.
	 * @param productId Product Id
	 * @param fromDate from date
	 * @param toDate to date   
	 * @param histTyp Type of history to filter by (-1 for all)
	 * @return RecordBlock of history records
	 * @throws BOException - business layer
	 * @remote
	 */
   public RecordBlock fetchByDateRangeAndStatus(ITransactionContext dbConnection,
                                                            PrimaryKey productId,
                                                            Date fromDate,
                                                            Date toDate,
                                                            int histTyp)
	throws BOException;


	/**
	 * Search for preferred supplier changes on the system.
	 * @param dateFrom history transactions stored since dateFrom
	 * @param dateTo history transactions stored until dateTo
	 * @param orgusor org unit to fetch preferred supplier changes
	 * @return RecordBlock of history extended DTOs
	 * @throws BOException an exception for business layer
	 * @remote
	 */
	public RecordBlock fetchPreferredSupplierChanges(Date dateFrom, Date dateTo, IOrganisationalUnitBE orgusor) 
	throws BOException, RemoteException;

	/**
	 * Saves a collection or extended or non extended history dtos. If no database connection is supplied
	 * a single transaction will be managed locally and the collection will be saved in a single transaction. 
	 * Autoassigns keys where necessary in a collection of History DTOS.
	 * @param dbConnection ITransactionContext on which to perform data access and persistence.
	 * @param listHistoryDtos a list containing history dtos
	 * @throws BOException an exception for business layer
	 * @remote
	 */ 
	public void saveHistories(ITransactionContext dbConnection, Collection listHistoryDtos) throws BOException, RemoteException;



}
