/*
 * Copies time band fields in both directions between the TimeBandView form, which holds them as
 * strings, and TimeBandDTO.
 */
package com.cytelin.v21.star.maintenance.application.timeband;

import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.timeband.TimeBandDTO;

import java.text.ParseException;

import javax.servlet.http.HttpServletRequest;

public class TimeBandRoutines {
			
	public TimeBandRoutines() {
		super();
	}	
	
	/**
	 * Times are parsed with the request's HH:MM handling; an unparsable start or end time is
	 * stored as null instead of failing, and a null or empty org unit id becomes a null key.
	 */
	public static void storeViewInDTOGeneral(
		HttpServletRequest request, 
		TimeBandDTO dto, 
		TimeBandView view) {			
		
		if (view.getOrgUnitId() == null || view.getOrgUnitId().equals("")) {  
			dto.setOrgUnitId(null);
		}
		else {
			dto.setOrgUnitId(new SimplePrimaryKey(view.getOrgUnitId().toString()));
		} 
		try {
			dto.setStartTime(Dates.parseTimeHHMM(request, view.getStartTime()));
		}
		catch (ParseException e) {
			dto.setStartTime(null);
		}
		try {
			dto.setEndTime(Dates.parseTimeHHMM(request, view.getEndTime()));
		}
		catch (ParseException e) {
			dto.setEndTime(null);
		} 
		dto.setReportText(view.getReportText());
	}	
	
	/**
	 * Each null DTO field becomes a null view field; the others are written with toString, so the
	 * view shows whatever text the key and time types produce.
	 */
	public static void storeDTOInView(TimeBandDTO dto, TimeBandView view) {
		if(dto.getPrimaryKey() == null) { 
			view.setPrimaryKey(null);
		}
		else {
			view.setPrimaryKey(dto.getPrimaryKey().toString());	
		} 
		if(dto.getOrgUnitId() == null) { 
			view.setOrgUnitId(null);
		}
		else {
			view.setOrgUnitId(dto.getOrgUnitId().toString());	
		}  
		if(dto.getStartTime() == null) { 
			view.setStartTime(null);
		}
		else {
			view.setStartTime(dto.getStartTime().toString());	
		}  
		if(dto.getEndTime() == null) { 
			view.setEndTime(null);
		}
		else {
			view.setEndTime(dto.getEndTime().toString());	
		}
		view.setReportText(dto.getReportText());
	}
}
