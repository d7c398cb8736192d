/*
 * Implements the time-band lookups by handing named SQL map statements and parameter maps to the
 * inherited queryForObject and insert helpers, then casting the results.
 */
package com.cytelin.v21.etl.persistence.dimension.timeband;

import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.HashMap;
import java.util.Map;

public class TimeBandDimensionDbDao extends BaseSqlMapClientDao implements ITimeBandDimensionDao {

	/**
	 * Each statement id is this prefix plus a name, e.g. "TimeBandDimension.getTimeBand", and must
	 * match an id in the SQL mapping.
	 */
	private static final String NAMESPACE = "TimeBandDimension.";
	private static final String GET_KEY = NAMESPACE + "getTimeBandPrimaryKey";
	private static final String INSERT = NAMESPACE + "insertTimeBand";
	private static final String GET = NAMESPACE + "getTimeBand";

	public PrimaryKey getTimeBandPrimaryKey(String time, String storeCode) {
		Map<String, String> params = new HashMap<String, String>();
		// The map keys "time" and "storeCode" are the names the lookup statement reads its two
		// arguments under.
		params.put("time", time);
		params.put("storeCode", storeCode);

		return (PrimaryKey) queryForObject(GET_KEY, params);
	}

	public PrimaryKey insertTimeBand(ITimeBandDimensionDTO timeBandDimensionDTO) {
		insert(INSERT, timeBandDimensionDTO);

		// The key is read back from the same DTO after insert has run, not taken from anything
		// insert returns.
		return timeBandDimensionDTO.getPrimaryKey();
	}

	public ITimeBandDimensionDTO getTimeBand(PrimaryKey primaryKey) {
		Map<String, PrimaryKey> params = new HashMap<String, PrimaryKey>();
		params.put("primaryKey", primaryKey);

		return (ITimeBandDimensionDTO)queryForObject(GET, params);
	}
}
