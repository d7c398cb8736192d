/*
 * Contract for one time-band dimension row: a store code, start and end times held as strings,
 * report text and an expiry date, plus the inherited entity and persistence info.
 * TimeBandDimensionDbDao inserts and returns objects of this type.
 */
package com.cytelin.v21.etl.persistence.dimension.timeband;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.util.DateOnly;

public interface ITimeBandDimensionDTO extends IPersistenceEntity, IPersistenceInfo {
	public String getStoreCode();

	public void setStoreCode(String retailLocation);

	public String getStartTime();

	public void setStartTime(String startTime);

	public String getEndTime();

	public void setEndTime(String endTime);

	public String getReportText();

	public void setReportText(String reportText);

	public DateOnly getExpiryDate();

	public void setExpiryDate(DateOnly expiryDate);
}
