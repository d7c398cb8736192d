/*
 * Reads and writes detail fact rows, per-level product-group fact rows and product-day detail rows
 * through named SQL map statements under the "DetailFact." prefix. Product-group statements are
 * chosen at run time by appending a level suffix to a base name, while detail and product-day
 * statements use fixed ids. Product-group and product-day rows each have a get, an insert and an
 * update over the same keys; detail rows have only insert and get.
 */
package com.cytelin.v21.etl.persistence.fact.detail;

import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.springframework.dao.DataAccessException;

public class DetailFactDbDao extends BaseSqlMapClientDao implements IDetailFactDao {
	private static final String NAMESPACE = "DetailFact.";

	private static final String INSERT_DETAIL_FACT = NAMESPACE + "insertDetailFact";
	private static final String GET_DETAIL = NAMESPACE + "getDetailFact";

	/**
	 * These three are base names only; each call appends one FACT suffix to pick the statement it
	 * runs.
	 */
	private static final String INSERT_FACT = NAMESPACE + "insertProductGroup";
	private static final String UPDATE_FACT = NAMESPACE + "updateProductGroup";
	private static final String GET = NAMESPACE + "getProductGroup";
	/**
	 * Level n maps to FACT[n - 1], so the valid levels are 1 to 5. For example, level 3 gives
	 * "DetailFact.insertProductGroupL3Fact". Any other level throws ArrayIndexOutOfBoundsException
	 * before the database is reached.
	 */
	private static final String[] FACT = { "L1Fact", "L2Fact", "L3Fact", "L4Fact", "L5Fact" };

	private static final String INSERT_PRODUCT_DAY_DETAIL_FACT = NAMESPACE + "insertProductDayDetailFact";
	private static final String UPDATE_PRODUCT_DAY_DETAIL_FACT = NAMESPACE + "updateProductDayDetailFact";
	private static final String GET_PRODUCT_DAY_DETAIL_FACT = NAMESPACE + "getProductDayDetailFact";

	public void insertDetailFact(IDetailFactDTO detailFactDTO) throws DataAccessException {
		insert(INSERT_DETAIL_FACT, detailFactDTO);
	}

	/**
	 * Five values together identify one detail row, and each goes into the parameter map under its
	 * own name.
	 */
	public IDetailFactDTO getDetailFact(PrimaryKey tillKey, PrimaryKey orguKey, PrimaryKey dateKey, BigDecimal transNumber, BigDecimal transLineNumber) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("tillKey", tillKey);
		params.put("orguKey", orguKey);
		params.put("dateKey", dateKey);
		params.put("transNumber", transNumber);
		params.put("transLineNumber", transLineNumber);

		return (IDetailFactDTO) queryForObject(GET_DETAIL, params);
	}

	/**
	 * Despite the parameter name, any level from 1 to 5 is accepted, and the level alone picks the
	 * statement.
	 */
	public void insertProductGroupFact(IBaseProductGroupFactDTO productGroupLevel5FactDTO, int level) throws DataAccessException {
		insert(INSERT_FACT + FACT[level - 1], productGroupLevel5FactDTO);
	}

	public void updateProductGroupFact(IBaseProductGroupFactDTO productGroupFactDTO, int level) throws DataAccessException {
		update(UPDATE_FACT + FACT[level - 1], productGroupFactDTO);
	}

	/**
	 * The lookup uses the same level mapping as insert and update and is keyed by the orgu, date
	 * and product-group keys.
	 */
	public IBaseProductGroupFactDTO getProductGroupFact(PrimaryKey orguKey, PrimaryKey dateKey, PrimaryKey prodGroupKey, int level) {
		Map<String, PrimaryKey> params = new HashMap<String, PrimaryKey>();
		params.put("orguKey", orguKey);
		params.put("dateKey", dateKey);
		params.put("prodGroupKey", prodGroupKey);

		return (IBaseProductGroupFactDTO)queryForObject(GET + FACT[level - 1], params);
	}

	public void insertProductDayDetailFact(IProductDayDetailFactDTO productDayDetailFactDTO) throws DataAccessException {
		insert(INSERT_PRODUCT_DAY_DETAIL_FACT, productDayDetailFactDTO);
	}

	/**
	 * Product-day rows are found by four keys, with the product-group key alongside the product
	 * key.
	 */
	public IProductDayDetailFactDTO getProductDayDetailFact(PrimaryKey orguKey, PrimaryKey dateKey, PrimaryKey productKey, PrimaryKey prodGroupKey) {
		Map<String, PrimaryKey> params = new HashMap<String, PrimaryKey>();
		params.put("orguKey", orguKey);
		params.put("dateKey", dateKey);
		params.put("productKey", productKey);
		params.put("prodGroupKey", prodGroupKey);

		return (IProductDayDetailFactDTO) queryForObject(GET_PRODUCT_DAY_DETAIL_FACT, params);
	}

	public void updateProductDayDetailFact(IProductDayDetailFactDTO productDayDetailFactDTO) throws DataAccessException {
		update(UPDATE_PRODUCT_DAY_DETAIL_FACT, productDayDetailFactDTO);
	}
}
