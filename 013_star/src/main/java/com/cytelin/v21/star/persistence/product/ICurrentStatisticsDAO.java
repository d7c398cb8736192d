package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * Statistics are read per org unit and product. Only save takes a transaction context; the finders
 * and sales getters take none.
 */
public interface ICurrentStatisticsDAO {
	public void save(ITransactionContext transaction, ICurrentStatisticsUpdateDTO currentStatisticsUpdateDTO)
		throws PersistenceException;
	/**
	 * Returns one record block for the org unit and product pair, matching the one-row-per-pair
	 * keys on ICurrentStatisticsDTO.
	 */
	public SingleRecordBlock findByProductOrgUnit(IPersistenceOrgUnit orgUnit, IProductDTO product)
		throws PersistenceException;
	/**
	 * Takes a productId string as well as the product DTO; getAverageWeeklySales takes only the
	 * DTO.
	 */
	public BigDecimal getSalesForWeek(IPersistenceOrgUnit store, IProductDTO persistenceProduct, String productId)
		throws PersistenceException;
	public BigDecimal getSalesForMonth(IPersistenceOrgUnit store, IProductDTO product, String productId)
		throws PersistenceException;
	public BigDecimal getAverageWeeklySales(IPersistenceOrgUnit store, IProductDTO product)
		throws PersistenceException;
	/**
	 * Get all the products that are in the passed in collection of 
	 * product keys and order them by date last sold with the more recent
	 * ones first and the less recent ones last. 
	 * @param products the collection of product keys for which statistical data is required.
	 * @return a collection of rows that represent a single product in each row. These
	 * might include data like the productId.
	 */
	public RecordBlock getStatisticsOrderedByLastSold(Collection<PrimaryKey> products)
		throws PersistenceException;
}
