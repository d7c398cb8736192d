/*
 * Copies price band data between the form view, which holds every field as a string, and the
 * persistence DTO. The two checkbox flags are the string "on" in the view and booleans in the DTO.
 * For these flags the two static methods undo each other: a flag written as "on" or "off" reads
 * back as true or false. storeViewInDTO does not copy the primary key.
 */
package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.persistence.price.PriceBandDTO;

public class PriceBandRoutines
{
    public static void storeViewInDTO(PriceBandDTO toDTO, PriceBandView fromView)
    {
        toDTO.setCode(fromView.getCode());
        toDTO.setName(fromView.getName());
        if(fromView.getActive() == null)
        {
            // Convert null to false due to checkbox
            toDTO.setActive(false);
        }
        else
        {
            // Only "on", in any letter case, counts as checked, so "ON" gives true and "off" or
            // any other text gives false.
            toDTO.setActive(fromView.getActive().toLowerCase().equals("on"));
        }

        if(fromView.getTaxIncluded() == null)
        {
            // Convert null to false due to checkbox
            toDTO.setTaxIncluded(false);
        }
        else
        {
            toDTO.setTaxIncluded(fromView.getTaxIncluded()
                .toLowerCase().equals("on"));
        }
    }

    public static void storeDTOInView(PriceBandDTO fromDTO, PriceBandView toView)
    {
        if (fromDTO.getPrimaryKey() == null)
        {
            toView.setPrimaryKey(null);
        }
        else
        {
            toView.setPrimaryKey(fromDTO.getPrimaryKey().toString());
        }
        // Code and name pass through as strings, and a null stays null instead of becoming text.
        if (fromDTO.getCode() == null)
        {
            toView.setCode(null);
        }
        else
        {
            toView.setCode(fromDTO.getCode().toString());
        }
        if (fromDTO.getName() == null)
        {
            toView.setName(null);
        }
        else
        {
            toView.setName(fromDTO.getName().toString());
        }
        // Writes "off" rather than null, so sending the view back through storeViewInDTO gives
        // false again.
        toView.setActive(fromDTO.getActive() ? "on" : "off");
        toView.setTaxIncluded(fromDTO.getTaxIncluded() ? "on" : "off");
    }
}
