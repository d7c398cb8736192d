/*
 * Resolves a time band to its primary key in the dimension database, copying it from the core
 * database (CDB) the first time it is needed. getTimeBandPrimaryKey asks the dimension DAO first.
 * Only on a miss does it read the core DAO, map the record through buildDimensionDTO and insert
 * it, so both DAOs must be injected through the setters before that call. getTimeBand reads only
 * the dimension DAO.
 */
package com.cytelin.v21.etl.service.dimension.timeband;

import com.cytelin.v21.etl.framework.EtlDimensionSourceDataMissingException;
import com.cytelin.v21.etl.persistence.dimension.timeband.ITimeBandDimensionDTO;
import com.cytelin.v21.etl.persistence.dimension.timeband.ITimeBandDimensionDao;
import com.cytelin.v21.etl.persistence.dimension.timeband.TimeBandDimensionDTO;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.timeband.ITimeBandDTO;
import com.cytelin.v21.star2.persistence.timeband.ITimeBandDao;

import org.apache.log4j.Logger;

public class TimeBandDimensionService implements ITimeBandDimensionService
{
	/** The log. */
	protected Logger log = Logger.getLogger(getClass());

	//DAOs
	private	ITimeBandDimensionDao timeBandDimensionDao;
	private ITimeBandDao timeBandDAO;
	
	public void setTimeBandDimensionDao(ITimeBandDimensionDao timeBandDimensionDao)
	{
		this.timeBandDimensionDao = timeBandDimensionDao;
	}

	public void setTimeBandDAO(ITimeBandDao timeBandDAO)
	{
		this.timeBandDAO = timeBandDAO;
	}

	/**
	 * The lookup key is the first four characters of time, so "093015" and "0930" resolve to the
	 * same band. A null time, or one shorter than four characters, throws before any database call
	 * is made.
	 */
	public PrimaryKey getTimeBandPrimaryKey(String time, String storeCode)
	{
		// Keep only the first 4 characters (HHMM) of the time string
		String timeSubstring = time.substring(0, 4);
		
		//Is the time already present in the dimension database?
		PrimaryKey pk = timeBandDimensionDao.getTimeBandPrimaryKey(timeSubstring, storeCode);
		if (pk == null)
		{
			// The time is not present - pull it from CDB
			ITimeBandDTO timeBand = timeBandDAO.getTimeBand(timeSubstring, storeCode);
			
			if (timeBand == null)
			{
				// A band absent from both databases ends the call with this exception instead of a
				// null key.
				throw new EtlDimensionSourceDataMissingException("Failed to fetch time band "+timeSubstring+" from CDB"); 
			}

			// Convert it to dimension format
			ITimeBandDimensionDTO timeBandDimension = buildDimensionDTO(timeBand);
			
			// ... and insert it into the dimension database
			pk = timeBandDimensionDao.insertTimeBand(timeBandDimension);			
		}
		
		return pk;
	}

	private ITimeBandDimensionDTO buildDimensionDTO(ITimeBandDTO timeBand)
	{
		ITimeBandDimensionDTO timeBandDimensionDTO = new TimeBandDimensionDTO();
		
		// The store code comes from the core record's organisation, not from the storeCode
		// argument.
		timeBandDimensionDTO.setStoreCode(timeBand.getOrganisation().getCode());
		timeBandDimensionDTO.setStartTime(timeBand.getStartTime());
		timeBandDimensionDTO.setEndTime(timeBand.getEndTime());
		timeBandDimensionDTO.setReportText(timeBand.getReportText());
		return timeBandDimensionDTO;
	}

	public ITimeBandDimensionDTO getTimeBand(PrimaryKey primaryKey)
	{
		return timeBandDimensionDao.getTimeBand(primaryKey);
	}
}
