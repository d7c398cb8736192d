package com.cytelin.v21.etl.service.dimension.date;

import com.cytelin.v21.etl.persistence.dimension.date.IDayDimensionDTO;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

/**
 * Looking up a day key can write to the store: a missing day row is created from the date and
 * company code.
 */
public interface IDateDimensionService
{

	/**
	 * @param date
	 * @param companyCode
	 * @return the id of the day dimension DTO on the provided date
	 *         populates dimension entry to a new value if not present
	 */
	public PrimaryKey getDayPrimaryKey(String date, String companyCode);

	/**
	 * @param primaryKey
	 * @return the corresponding dimension data transfer object.
	 */
	public IDayDimensionDTO getDay(PrimaryKey primaryKey);
}
