package com.cytelin.v21.star.persistence.stockposition;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;
import com.cytelin.v21.star.persistence.product.IProductDTO;

import java.util.Collection;
import java.util.Date;

/**
 * The database interface for the Home for the Stock Position
 */
public interface IStockPositionDAO {

	/**
	 * @param primaryKey
	 * @return
	 * @throws com.cytelin.v21.star.framework.persistence.PersistenceException
	 */
	public SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey) throws PersistenceException;

	/**
	 * Returns a RecordBlock containing IStockPositionDTOs.
	 * 
	 * @param primaryKey
	 *            for the Organisational Unit
	 * @param dtoObj
	 *            of the Product
	 * @param sDate
	 *            for the stock position
	 * @return
	 * @throws com.cytelin.v21.star.framework.persistence.PersistenceException
	 */
	public RecordBlock findByProductDate(PrimaryKey primaryKey, IProductDTO dtoObj, Date sDate)
			throws PersistenceException;

	/**
	 * Returns a collection of products which have a date closed which is the same as the passed date.
	 * 
	 * @param orgunit
	 *            key for the Organisational Unit
	 * @param closedDate
	 *            for the stock positions
	 * @return Collection of products which match the date the stock was closed
	 * @throws PersistenceException
	 * 
	 * @see com.cytelin.v21.star.persistence.stockposition.StockPositionDTO#getDateClosed()
	 */
	public Collection getEODProductList(PrimaryKey orgunit, int closedDate) throws PersistenceException;

	/**
	 * Returns a collection of products which currently have stock positions
	 * 
	 * @param orgunit
	 *            key for the Organisational Unit
	 * @return
	 * @throws com.cytelin.v21.star.framework.persistence.PersistenceException
	 */
	public Collection getStockedProductList(PrimaryKey orgunit) throws PersistenceException;

	/**
	 * Returns the latest date for which stock position exists.
	 * 
	 * @param orgUnit
	 *            key for the Organisational Unit
	 * @param dtoObj
	 *            of the Product
	 * @return
	 * @throws com.cytelin.v21.star.framework.persistence.PersistenceException
	 */
	public Date getLastStockPositionDate(PrimaryKey orgUnit, IProductDTO dtoObj) throws PersistenceException;

	/**
	 * Returns the earliest stock movement date for a specified product.
	 * 
	 * @param orgUnit
	 *            key for the Organisational Unit
	 * @param dtoObj
	 *            of the Product
	 * @return
	 * @throws com.cytelin.v21.star.framework.persistence.PersistenceException
	 */
	public Date getFirstStockMovementDate(PrimaryKey orgUnit, IProductDTO dtoObj) throws PersistenceException;

	/**
	 * Takes the org unit as an IPersistenceOrgUnit rather than a PrimaryKey, as
	 * fetchBySelectedCriteria does. The key details supply the product, location, unom, owner,
	 * constants and dates.
	 */
	public RecordBlock findPreviousPositions(IPersistenceOrgUnit iPersistenceOrgUnit, IStockPositionKeyDetails iSPKey)
			throws PersistenceException;

	/**
	 * Both save methods take the caller's transaction context. None of the finders in this
	 * interface takes one.
	 */
	public void save(ITransactionContext aTX, IStockPositionDTO aIStockPositionDTO) throws PersistenceException;

	/**
	 * The raw Collection declares no element type, so its contents are not checked by the
	 * compiler.
	 */
	public void save(ITransactionContext aTX, Collection sps) throws PersistenceException;

	/**
	 * Fetch a group of StockPositionDTOs based on a combination of criteria
	 * 
	 * @param iPersistenceOrgUnit
	 * @param stockPositionKeyDetails
	 * @return
	 */
	public RecordBlock fetchBySelectedCriteria(IPersistenceOrgUnit iPersistenceOrgUnit,
			IStockPositionKeyDetails stockPositionKeyDetails) throws PersistenceException;

}
