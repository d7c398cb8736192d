/*
 * Declares the get and set pairs of one stored availability entry: the avacKey, personID and
 * orguKey keys, a start and an end each split into a Date part and a TimeOnly part, a string value
 * with its availability code, and two integer pairs of multiplier and unit constant, named occ and
 * tp.
 */
package com.cytelin.v21.star.persistence.availability;

import com.cytelin.v21.star.framework.common.util.TimeOnly;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.util.Date;

public interface IAvailabilityDTO extends IPersistenceEntity {

	public PrimaryKey getAvacKey();
	public void setAvacKey(PrimaryKey avacKey);
	
	public PrimaryKey getPersonID();
	public void setPersonID(PrimaryKey personID);
	
	public PrimaryKey getOrguKey();
	public void setOrguKey(PrimaryKey orguKey);
	
	/**
	 * Date and time are held separately, so a caller that needs one moment must combine startDate
	 * with startTime, and endDate with endTime, itself.
	 */
	public Date getStartDate();
	public void setStartDate(Date startDate);
	
	public TimeOnly getStartTime();
	public void setStartTime(TimeOnly startTime);
	
	public Date getEndDate();
	public void setEndDate(Date endDate);

	public TimeOnly getEndTime();
	public void setEndTime(TimeOnly endTime);
	
	public int getOccMult();
	public void setOccMult(int occMult);
	
	public int getOccUnitConstant();
	public void setOccUnitConstant(int occUnitConstant);
	
	public String getValue();
	public void setValue(String value);
	
	public String getAvailabilityCode();
	public void setAvailabilityCode(String availabilityCode);

	public int getTpMult();
	public void setTpMult(int tpMult);

	public int getTpUnitConstant();
	public void setTpUnitConstant(int tpUnitConstant);
}
