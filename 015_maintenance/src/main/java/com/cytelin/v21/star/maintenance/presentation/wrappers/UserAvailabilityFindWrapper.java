/*
 * Formats availability rows read as IAvailabilityDTO: a hidden primaryKey input, the time period
 * unit as text through AvailabilityHelper, and the start and end dates through
 * Dates.displayDateOnly with the current request.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.persistence.availability.IAvailabilityDTO;

import javax.servlet.http.HttpServletRequest;

public class UserAvailabilityFindWrapper extends BaseWrapper
{
	public String getHidden()
	{
        IAvailabilityDTO object = (IAvailabilityDTO) getCurrentRowObject();
        String primaryKey = object.getPrimaryKey().toString();
        
		return "<input type=hidden name='primaryKey' value='" + primaryKey + "'>";		 
	}

	public String getTimePeriodUnit()
	{
        IAvailabilityDTO object = (IAvailabilityDTO) getCurrentRowObject();
        return AvailabilityHelper.convertPeriodConstToString(object.getTpUnitConstant());
	}

	public String getStartDate()
	{
        IAvailabilityDTO object = (IAvailabilityDTO) getCurrentRowObject();
		// The page request is cast to HttpServletRequest, so these date cells need an HTTP
		// request.
		return Dates.displayDateOnly((HttpServletRequest) getPageContext().getRequest(), object.getStartDate());
	}
	
	public String getEndDate()
	{
        IAvailabilityDTO object = (IAvailabilityDTO) getCurrentRowObject();
		return Dates.displayDateOnly((HttpServletRequest) getPageContext().getRequest(), object.getEndDate());
	}
}
