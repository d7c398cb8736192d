/*
 * Reads and writes per-store product statistics through named iBatis statements inherited from
 * BaseIBatisDAO. Each query method packs its arguments into a HashMap whose keys the mapped
 * statements refer to. save chooses between the insert and update statements depending on whether
 * the DTO already has a primary key.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class CurrentStatisticsDAO extends BaseIBatisDAO implements ICurrentStatisticsDAO {

	public SingleRecordBlock findByProductOrgUnit(IPersistenceOrgUnit orgUnit, IProductDTO product)
			throws PersistenceException {
		HashMap params = new HashMap();

		// The product is matched by primary key and the org unit by its store key, unlike the
		// sales queries below, which match on codes.
		params.put("primaryKey", product.getPrimaryKey());
		params.put("orgUnitKey", orgUnit.getStoreKey());
		return queryForObject("getCurrentStatisticsByPoduct", params);
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.persistence.product.ICurrentStatisticsDAO#save(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.persistence.product.ICurrentStatisticsUpdateDTO)
	 */
	public void save(ITransactionContext transactionContext, ICurrentStatisticsUpdateDTO dto)
			throws PersistenceException {
		// A DTO with a primary key is treated as already stored and is updated; one without is
		// inserted.
		if (dto.getPrimaryKey() != null) {
			update(transactionContext, dto);
		}
		else {
			insert(transactionContext, dto);
		}
	}

	public BigDecimal getSalesForWeek(IPersistenceOrgUnit orgUnit, IProductDTO product, String weekNo)
			throws PersistenceException {
		HashMap params = new HashMap();

		params.put("productCode", product.getCode());
		params.put("companyCode", orgUnit.getCompanyCode());
		params.put("orguCode", orgUnit.getStoreCode());
		params.put("weekNo", weekNo);
		SingleRecordBlock srb = queryForObject("getCurrentWeeklySales", params);

		// Callers get null rather than Constants.ZERO when no record comes back, so they must
		// check for it before doing arithmetic.
		if (srb != null) {
			return (BigDecimal) srb.getRecord();
		}
		else {
			// zero sales this week
			return null;
		}
	}

	public BigDecimal getSalesForMonth(IPersistenceOrgUnit orgUnit, IProductDTO product, String monthNo)
			throws PersistenceException {
		return Constants.ZERO;
	}

	public BigDecimal getAverageWeeklySales(IPersistenceOrgUnit orgUnit, IProductDTO product)
			throws PersistenceException {
		HashMap params = new HashMap();

		params.put("productCode", product.getCode());
		params.put("companyCode", orgUnit.getCompanyCode());
		params.put("orguCode", orgUnit.getStoreCode());
		// Takes the same product, company and store codes as getSalesForWeek, minus the week
		// number; null again means no record came back.
		SingleRecordBlock srb = queryForObject("getAverageWeeklySales", params);

		if (srb != null) {
			return (BigDecimal) srb.getRecord();
		}
		else {
			// no sales
			return null;
		}
	}

	protected void insert(ITransactionContext transactionContext, ICurrentStatisticsUpdateDTO dto)
			throws PersistenceException {
		insert("insertCurrentStatistics", dto, transactionContext);
	}

	protected void update(ITransactionContext transactionContext, ICurrentStatisticsUpdateDTO dto)
			throws PersistenceException {
		update("updateCurrentStatistics", dto, transactionContext);
	}

	protected void delete(ITransactionContext transactionContext, ICurrentStatisticsUpdateDTO dto)
			throws PersistenceException {
		update("deleteCurrentStatistics", dto, transactionContext);
	}

	public RecordBlock getStatisticsOrderedByLastSold(Collection<PrimaryKey> primaryKeys) throws PersistenceException {
		HashMap params = new HashMap();

		// The collection is copied into an ArrayList before being handed to the statement, so a
		// null collection throws NullPointerException here. The ordering of results comes from the
		// mapped statement.
		params.put("primaryKeys", new ArrayList(primaryKeys));
		return queryForList("getStatisticsOrderedByLastSold", params);
	}
}
