package com.cytelin.v21.star.maintenance.application.calendar;

import com.cytelin.v21.star.persistence.calendar.CalendarTypeDTO;

/**
 * Copies calendar type fields between the form and the DTO in both directions; the constant is
 * text on the form and a number on the DTO.
 */
public class CalendarTypeRoutines
{
	public static void storeViewInDTO(CalendarTypeDTO dto, CalendarTypeView view) {
		dto.setCode(view.getCode());
		dto.setDescription(view.getDescription());
		// An empty, missing or non-numeric constant stores 0. For example, "12" stores 12, while
		// "abc" and "" both store 0.
		if (view.getConstant() != null && !view.getConstant().equals("")) {
			try {
				dto.setConstant(Integer.parseInt(view.getConstant()));
			}
			catch (NumberFormatException nfe) {
				dto.setConstant(0);
			}
		}
		else {
			dto.setConstant(0);
		}

	}

	/**
	 * Null key, code or description on the DTO stay null on the form instead of becoming text.
	 */
	public static void storeDTOInView(CalendarTypeDTO dto, CalendarTypeView view) {
		
		if(dto.getPrimaryKey() == null) {
			view.setPrimaryKey(null);
		}
		else {
			view.setPrimaryKey(dto.getPrimaryKey().toString());
		}
		
		if(dto.getCode() == null) {
			view.setCode(null);
		}
		else {
			view.setCode(dto.getCode().toString());
		}
		
		if(dto.getDescription() == null) {
			view.setDescription(null);
		}
		else {
			view.setDescription(dto.getDescription().toString());
		}

		// The number is always written as text, so a stored 0 shows as "0".
		view.setConstant("" + dto.getConstant());
	}
}
