/*
 * Converts between the string fields of the organisation structure type form and the typed fields
 * of its DTO, one method per direction. storeViewInDTO runs before a save and storeDTOInView
 * before a page is shown; both pass the request to Dates for date parsing and display. The live
 * flag and the constant are written so that a value shown by storeDTOInView reads back to the same
 * value.
 */
package com.cytelin.v21.star.maintenance.application.organisation;

import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.persistence.organisation.OrgStructTypeDTO;

import javax.servlet.http.HttpServletRequest;

public class OrgStructTypeRoutines {
  /**
   * Sets values from View into DTO ready for saving
   *
   * @param dto OrgStructTypeDTO
   * @param view OrgStructTypeView
   * @param request HttpServletRequest
   */
  public static void storeViewInDTO(OrgStructTypeDTO dto, OrgStructTypeView view,
                                    HttpServletRequest request) throws Throwable {
    dto.setName(view.getName());
    dto.setDescription(view.getDescription());

    // Only "on", in any letter case, counts as live, e.g. "ON" gives true while "off", "yes" or
    // null give false.
    if (view.getLive() == null) {
      dto.setLive(false);
    }
    else {
      dto.setLive(view.getLive().toLowerCase().equals("on"));
    }

    // A null or empty date clears the DTO's date rather than keeping its old value.
    if (view.getFromDate() != null && !view.getFromDate().equals("")) {
      dto.setFromDate(Dates.parseDateOnly(request,
              view.getFromDate()));
    }
    else {
      dto.setFromDate(null);
    }

    if (view.getToDate() != null && !view.getToDate().equals("")) {
      dto.setToDate(Dates.parseDateOnly(request,
              view.getToDate()));
    }
    else {
      dto.setToDate(null);
    }

    // Null, empty or non-numeric text all store 0, e.g. "12" gives 12 and "abc" gives 0.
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
   * Sets values from DTO into View ready for display by JSP
   *
   * @param dto OrgStructTypeDTO
   * @param view OrgStructTypeView
   * @param request HttpServletRequest
   */
  public static void storeDTOInView(OrgStructTypeDTO dto, OrgStructTypeView view,
                                    HttpServletRequest request) {
    if (dto.getPrimaryKey() == null) {
      view.setPrimaryKey(null);
    }
    else {
      view.setPrimaryKey(dto.getPrimaryKey().toString());
    }

    if (dto.getName() == null) {
      view.setName(null);
    }
    else {
      view.setName(dto.getName().toString());
    }

    if (dto.getDescription() == null) {
      view.setDescription(null);
    }
    else {
      view.setDescription(dto.getDescription().toString());
    }

    view.setLive(dto.getLive() ? "on" : "off");

    if (dto.getFromDate() == null) {
      view.setFromDate(null);
    }
    else {
      view.setFromDate(Dates.displayDateOnly(request,
              dto.getFromDate()));
    }

    if (dto.getToDate() == null) {
      view.setToDate(null);
    }
    else {
      view.setToDate(Dates.displayDateOnly(request,
              dto.getToDate()));
    }
    // Always sets a string, so a constant of 0 shows as "0", never blank.
    view.setConstant("" + dto.getConstant());

  }

}
