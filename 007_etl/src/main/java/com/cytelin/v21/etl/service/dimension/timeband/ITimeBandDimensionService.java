package com.cytelin.v21.etl.service.dimension.timeband;

import com.cytelin.v21.etl.persistence.dimension.timeband.ITimeBandDimensionDTO;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

/**
 * This is the inteface for the time band dimension service.
 * The service works against both the dimension and core databases.
 */
public interface ITimeBandDimensionService
{
	/**
	 * Gets the primary key of the time band if it already exists, or creates it.
	 * 
	 * @pre none
	 * @post (the supplied time band is present in the dimension database)
	 * 
	 * @param time The time to fetch, whose first 4 characters are used as HHMM
	 * @param storeCode The store code for the time band
	 * @return The dimension primary key for the time band
	 * @throws EtlDimensionSourceDataMissingException if the time band is missing from CDB
	 */
	PrimaryKey getTimeBandPrimaryKey(String time, String storeCode);
	
	/**
	 * Gets the time band based on the Id.
	 *
	 * @pre none
	 * @post (the result is null or a time band object with transaction-dimensional data populated)
	 * 
	 * @param primaryKey The primary key to look up
	 * @return the time band object, or null if not found
	 */
	ITimeBandDimensionDTO getTimeBand(PrimaryKey primaryKey);
}
