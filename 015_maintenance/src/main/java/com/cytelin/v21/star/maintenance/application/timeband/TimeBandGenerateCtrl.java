/*
 * Replaces an organisational unit's time bands with a generated set that covers the whole day.
 * process parses the form's interval, step parameter and start and end times, and checks each with
 * testAgainstParameter; any error sends the user back to the input page. Button 3 deletes every
 * band of the unit held in the session, then saves a leading band from 00:00, a run of
 * interval-sized bands from start to end, and a trailing band up to 23:59. Button 2 only forwards
 * to Add.
 */
package com.cytelin.v21.star.maintenance.application.timeband;

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.common.util.TimeHHMMOnly;
import com.cytelin.v21.star.maintenance.service.timeband.ITimeBandService;
import com.cytelin.v21.star.maintenance.service.timeband.TimeBandServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.timeband.TimeBandDTO;
import com.cytelin.v21.star.persistence.timeband.TimeBandDTOHome;

import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The controller class for TimeBandGenerateCtrl
 */
public class TimeBandGenerateCtrl extends TimeBandCtrl {

	protected void storeViewInDTO(HttpServletRequest request, TimeBandDTO dto, TimeBandView view) {
	
		
	}
	
	public ActionForward process(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Throwable {
		
		TimeBandView view = (TimeBandView) form;
		ITimeBandService ts = TimeBandServiceHome.create();
		// The four ints default to 1, and a non-numeric interval or parameter stays 1, so with
		// parameter 1 any whole-minute value passes the multiple check.
		int interval = 1;
		int parameter = 1;
		int itime1 = 1;
		int itime2 = 1;

		try {
			interval = Integer.parseInt(view.getGenerateInterval());	
		}
		catch (NumberFormatException e) {
			interval = 1;
		}
		try {
			parameter = Integer.parseInt(view.getGenerateParameter());	
		}
		catch (NumberFormatException e) {
			parameter = 1;
		}
		ActionErrors errors = new ActionErrors(); 
		// Each time is turned into minutes since midnight so it can be checked as a multiple of
		// the parameter; for example, 08:30 gives 8*60+30 = 510.
		Calendar cal = Calendar.getInstance();	
		cal.setTime(Dates.parseTimeHHMM(request, view.getGenerateStartTime()));
		itime1 = cal.get(Calendar.HOUR_OF_DAY) * 60;
		itime1 += cal.get(Calendar.MINUTE);
		cal.setTime(Dates.parseTimeHHMM(request, view.getGenerateEndTime()));
		itime2 = cal.get(Calendar.HOUR_OF_DAY) * 60;
		itime2 += cal.get(Calendar.MINUTE);
		if ( ! testAgainstParameter(itime1, parameter)) 
			error( errors, "generateStartTime", "errors.invalidStartTime" );
		// End may equal start: both checks pass, the loop below makes no band, and only the
		// leading and trailing bands are saved, e.g. 00:00 - 07:59 and 08:00 - 23:59 for 08:00.
		if ( ! testAgainstParameter(itime2, parameter) || itime2 < itime1) 
			error( errors, "generateEndTime", "errors.invalidEndTime" );	
		// The interval must also be a positive multiple of the parameter and at most 1440, one
		// day in minutes.
		if ( ! testAgainstParameter(interval, parameter) || interval <= 0 || interval > 1440) 
			error( errors, "generateInterval", "errors.invalidInterval" );	
					
		if (! errors.isEmpty()) {
			saveErrors(request,errors);
			return mapping.getInputForward();
		}
		
		// Validation above runs for every button; values other than 2 and 3 reach the Success
		// forward without changing data.
		switch ( view.getSelectedButton() ) {	
			case 2 :
				return findForward(mapping, "Add");
				
			case 3 : 
				OrganisationalUnitDTO dto = (OrganisationalUnitDTO)SessionObject.retrieve ( 
					"ORGANISATIONAL_UNIT_DTO", request ); 
				if (dto == null) {
					error( errors, "orgUnitId", "errors.organisationalUnitNotFound" );
					saveErrors(request,errors);
					return mapping.getInputForward();
				}
				// The unit's existing bands are deleted first, so the generated set replaces them
				// instead of being added alongside.
				Collection records = ts.fetchByOrgUnitId ( 
						 dto.getPrimaryKey(), 1, -1).getRecords();		
				Iterator it = records.iterator();
				while ( it.hasNext() ) {
					TimeBandDTO tb = (TimeBandDTO)it.next();
					ts.delete(tb);
				}

				long time1;

				time1 = Dates.parseTimeHHMM(request, view.getGenerateStartTime()).getTime();
				String stime = new TimeHHMMOnly(time1).toString();
				time1 = Dates.parseTimeHHMM(request, view.getGenerateEndTime()).getTime();
				String endtime = new TimeHHMMOnly(time1).toString();
				// Comparisons here are on the formatted HH:MM texts; a leading band is needed only
				// when generation does not start at 00:00, and it ends one minute before the first
				// generated band.
				if (stime.compareTo("00:00") != 0) {
					TimeBandDTO band = TimeBandDTOHome.create();
					band.setStartTime(Dates.getTimeHHMMOnly(0, 0));
					time1 = Dates.parseTimeHHMM(request, stime).getTime();
					time1 -= 60 * 1000; //1 minute earlier
					TimeHHMMOnly end = new TimeHHMMOnly(time1);
					band.setEndTime(end);
					band.setReportText("00:00 - "+ end);  
					band.setOrgUnitId(dto.getPrimaryKey());
					ts.save(band);
					}
				// Example with start 08:00, end 17:30 and interval 60: bands run 08:00 - 08:59
				// through 16:00 - 16:59; 17:00 would end at 17:59, past 17:30, so it is clipped to
				// 17:29, and the next start of 17:30 ends the loop.
				while (stime.compareTo(endtime) < 0) {
					TimeBandDTO band = TimeBandDTOHome.create();
					band.setStartTime(Dates.parseTimeHHMM(request, stime));
					time1 = Dates.parseTimeHHMM(request, stime).getTime();
					time1 += (interval - 1) *60 * 1000; //last minute of the interval
					TimeHHMMOnly end = new TimeHHMMOnly(time1);
					if (end.compareTo(Dates.parseTimeHHMM(request, endtime)) > 0) {
						time1 = Dates.parseTimeHHMM(request, endtime).getTime();
						time1 -= 60 * 1000; //1 minute earlier
						end = new TimeHHMMOnly(time1);
						}
					band.setEndTime(end);
					band.setReportText(stime + " - " + end);
					// The next band starts one minute after this one ends, so consecutive bands
					// neither overlap nor leave a gap.
					time1 = Dates.parseTimeHHMM(request, end.toString()).getTime();
					time1 += +60 * 1000; //1 minute later
					end = new TimeHHMMOnly(time1);
					stime = Dates.displayTimeHHMM(request, end);
					band.setOrgUnitId(dto.getPrimaryKey());
					ts.save(band);
					}
				// The trailing band starts at the generation end time, right after the last
				// generated band in the example above, unless that time is already 23:59.
				if (endtime.compareTo("23:59") != 0) {
					TimeBandDTO band = TimeBandDTOHome.create();
					band.setStartTime(Dates.parseTimeHHMM(request, endtime));
					band.setEndTime(Dates.getTimeHHMMOnly(23, 59));
					band.setReportText(endtime + " - 23:59");
					band.setOrgUnitId(dto.getPrimaryKey());
					ts.save(band);
					}
				break;
			default :
				break;
			} 

				
		return findForward(mapping, "Success");
	}		

/**
 * Returns TRUE if itime is an exact multiple of param
 */
	private boolean testAgainstParameter(int itime, int param ) {
		// A non-positive step or a negative value fails; zero with a positive step passes, since 0
		// % param is 0.
		if (param <= 0 || itime < 0) {
			return false;
		}
		return (itime % param == 0);
		}
}
