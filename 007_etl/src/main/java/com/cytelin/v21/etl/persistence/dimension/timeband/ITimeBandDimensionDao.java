/*
 * Data access contract for the time-band dimension: look up a key by time and store code, insert a
 * row and get its key, or load a row by key.
 */
package com.cytelin.v21.etl.persistence.dimension.timeband;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

public interface ITimeBandDimensionDao {

	public PrimaryKey getTimeBandPrimaryKey(String time, String storeCode);

	public PrimaryKey insertTimeBand(ITimeBandDimensionDTO timeBandDimensionDTO);

    ITimeBandDimensionDTO getTimeBand(PrimaryKey primaryKey);
}
