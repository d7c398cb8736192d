/*
 * Copies a product group structure between its DTO and the string-based form in both directions.
 * It converts the live flag, the dates and the numeric constant so that a DTO written to the view
 * can be read back.
 */
package com.cytelin.v21.star.maintenance.application.productgroupstructure;

import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;

import javax.servlet.http.HttpServletRequest;

public class ProductGroupStructureRoutines {
    public static void storeViewInDTO(ProductGroupStructureDTO dto, ProductGroupStructureView view, HttpServletRequest request) throws Throwable {
        dto.setName(view.getName());
        dto.setDescription(view.getDescription());
        // For the checkbox text, null gives false and only "on" in any letter case gives true, so
        // "ON" is true and "off" is false.
        if (view.getLive()==null)
        {
            dto.setLive(false);
        }
        else
        {
            dto.setLive(view.getLive().toLowerCase().equals("on"));
        }
            
        // Null or empty date text clears the DTO date; a date that Dates.parseDateOnly rejects is
        // not caught here.
        if (view.getFromDate() != null && !view.getFromDate().equals("")) {
            dto.setFromDate(Dates.parseDateOnly(request, view.getFromDate()));
        } else {
            dto.setFromDate(null);
        }
        if (view.getToDate() != null && !view.getToDate().equals("")) {
            dto.setToDate(Dates.parseDateOnly(request, view.getToDate()));
        } else {
            dto.setToDate(null);
        }
        // Blank or non-numeric constant text becomes 0; for example "7" gives 7 and "x" gives 0.
        if (view.getConstant() != null && !view.getConstant().equals("")) {
            try {
                dto.setConstant(Integer.parseInt(view.getConstant()));
            } catch (NumberFormatException nfe) {
                dto.setConstant(0);
            }
        } else {
            dto.setConstant(0);
        }
    }

    public static void storeDTOInView(ProductGroupStructureDTO dto, ProductGroupStructureView view, HttpServletRequest request) {
        if (dto.getPrimaryKey() == null) view.setPrimaryKey(null);
        else view.setPrimaryKey(dto.getPrimaryKey().toString());
        if (dto.getName() == null) view.setName(null);
        else view.setName(dto.getName().toString());
        if (dto.getDescription() == null) view.setDescription(null);
        else view.setDescription(dto.getDescription().toString());
        // Writes "on" or "off", which storeViewInDTO turns back into the same boolean.
        view.setLive(dto.getLive() ? "on" : "off");
        if (dto.getFromDate() == null) view.setFromDate(null);
        else view.setFromDate(Dates.displayDateOnly(request, dto.getFromDate()));
        if (dto.getToDate() == null) view.setToDate(null);
        else view.setToDate(Dates.displayDateOnly(request, dto.getToDate()));
        // The int is always written as decimal text, so constant 0 shows as "0" rather than empty.
        view.setConstant("" + dto.getConstant());
    }
}
