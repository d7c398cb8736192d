package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.endofdaystatus.EndOfDayStatusDTO;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class EndOfDayStatusWrapper extends BaseWrapper {
	
	DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
	
	public EndOfDayStatusWrapper()
	{
	  super();
	}
	
	/*
	 * Renders the start date including the time of day
	 */
	public String getStartDate() {

		EndOfDayStatusDTO status = (EndOfDayStatusDTO) getCurrentRowObject();
		if (status.getStartDate() != null) {
			return dateFormat.format(status.getStartDate());
		} else {
			return "";
		}
	}
	
	/*
	 * Renders the end date including the time of day
	 */
	
	public String getEndDate() {

		EndOfDayStatusDTO status = (EndOfDayStatusDTO) getCurrentRowObject();
		if (status.getEndDate() != null) {
			return dateFormat.format(status.getEndDate());
		} else {
			return "";
		}
	}
}
