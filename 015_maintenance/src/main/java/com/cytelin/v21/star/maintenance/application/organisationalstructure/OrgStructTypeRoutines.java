/*
 * Copies field values between the organisational structure type form and its DTO in both
 * directions. storeViewInDTO turns form strings into typed values, and storeDTOInView turns them
 * back. A round trip therefore normalises input. Blank dates stay null, a blank or non-numeric
 * constant comes back as "0", and the live flag comes back as "on" or "off".
 */
package com.cytelin.v21.star.maintenance.application.organisationalstructure;

import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.persistence.organisation.OrgStructTypeDTO;

import javax.servlet.http.HttpServletRequest;

public class OrgStructTypeRoutines {
    public static void storeViewInDTO( OrgStructTypeDTO dto, OrgStructTypeView view, HttpServletRequest request) throws Throwable
    {
        dto.setName(view.getName());
        dto.setDescription(view.getDescription());
		if( view.getLive() == null) {
		    dto.setLive(false);
		}
		else {
		    // Only "on", in any case, sets live. For example, "ON" gives true, while "off" or
		    // "yes" give false.
		    dto.setLive(view.getLive().toLowerCase().equals("on"));
		}
        if (view.getFromDate() != null && !view.getFromDate().equals("")) {
            dto.setFromDate(Dates.parseDateOnly(request, view.getFromDate()));
        }
        else{
        	dto.setFromDate(null);
        }
        if (view.getToDate() != null && !view.getToDate().equals("")) {
            dto.setToDate(Dates.parseDateOnly(request, view.getToDate()));
        }
        else{
        	dto.setToDate(null);
        }
        // For example, "12" gives 12, while "" and "abc" both give 0, so bad input is not
        // reported.
        if (view.getConstant() != null && !view.getConstant().equals("")) {
            try {
                dto.setConstant(Integer.parseInt(view.getConstant()));
            } catch (NumberFormatException nfe) {
                dto.setConstant(0);
            }
        }
        else{
        	dto.setConstant(0);
        }
    }

    public static void storeDTOInView(OrgStructTypeDTO dto, OrgStructTypeView view, HttpServletRequest request)
    {
		// The view key is null for a DTO with no primary key, such as a newly created one, since
		// storeViewInDTO never sets the key.
		if(dto.getPrimaryKey() == null ){
            view.setPrimaryKey(null);
        }
        else {
            view.setPrimaryKey(dto.getPrimaryKey().toString());
        }

		if( dto.getName() == null ) {
		    view.setName(null);
		}
		else {
            view.setName( dto.getName().toString() );
		}

		if( dto.getDescription() == null ) {
		    view.setDescription(null);
		}
		else {
            view.setDescription( dto.getDescription().toString() );
		}
		
		view.setLive( dto.getLive()?"on":"off" );

		if( dto.getFromDate() == null ) {
            view.setFromDate(null);
        }
        else {
            view.setFromDate( Dates.displayDateOnly(request, dto.getFromDate()) );
        }
		if( dto.getToDate() == null ) {
		    view.setToDate(null);
		}
		else {
            view.setToDate( Dates.displayDateOnly(request, dto.getToDate()) );
		}
		
	    view.setConstant(""+dto.getConstant());
    }
   
}
