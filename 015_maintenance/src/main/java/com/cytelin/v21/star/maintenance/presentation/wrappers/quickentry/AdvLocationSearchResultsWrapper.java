/*
 * Renders the cells of a location search-results table for the displaytag library: each getter
 * reads the current row's ILocation and returns an HTML fragment. checkValue turns a missing value
 * into a placeholder. The checkbox column calls the page script addMember with the location key
 * twice plus a member type code, so ticking a row hands that location to the page's member list.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers.quickentry;

import com.cytelin.v21.star.domain.location.ILocation;

import org.displaytag.decorator.TableDecorator;
import org.displaytag.exception.ObjectLookupException;

public class AdvLocationSearchResultsWrapper extends TableDecorator
{

    public static final String DISABLED = "DISABLED";


    /**
     * Wraps the description in a span whose id is the trimmed description, then adds a
     * non-breaking space. A null row or a null description yields "NotSet" instead.
     */
    public String getLocationName() throws ObjectLookupException
    {
        ILocation locationDTO = (ILocation) getCurrentRowObject();
        String locationName = null;

        if (locationDTO == null)
        {
            return checkValue(null);
        }


        locationName = locationDTO.getDescription();



        if (locationName == null)
        {
            return checkValue(null);
        }

        String locationDisplay = "<span id='" + locationName.trim() + "'>" + locationName + "</span>&nbsp;";
        return checkValue(locationDisplay);
    }



    public String getLocationCode() throws ObjectLookupException
    {
    	ILocation locationDTO = (ILocation) getCurrentRowObject();

        // Only the id is trimmed, so a key " L1 " gives id 'L1' while the visible text stays " L1
        // ".
        String productDisplay = "<span id='" + locationDTO.getPrimaryKey().getStringRepresentation().trim() + "'>"
                    + locationDTO.getPrimaryKey().getStringRepresentation() + "</span>&nbsp;";

        return checkValue(productDisplay);
    }



    public String getCheckBox() throws ObjectLookupException
    {
    	ILocation locationDTO = (ILocation) getCurrentRowObject();

        if (locationDTO != null && locationDTO.getPrimaryKey().getStringRepresentation() != null)
        {
            // 6 identifies a location member
            return new StringBuilder().append("<input type='checkbox' onClick=\"addMember(this, '")
                    .append(locationDTO.getPrimaryKey().getStringRepresentation()).append("', '")
                    .append(locationDTO.getPrimaryKey().getStringRepresentation()).append("', ").append(
                        6).append(");\" id='cb' name='cb'/>").toString();

        }
        else
        {
            return checkValue(null);
        }
    }



    /**
     * Maps null to "NotSet" and an empty string to "Not Set" (with a space). Any other value
     * passes through unchanged, including one made only of spaces.
     */
    public String checkValue(String value)
    {
        if (value == null)
        {
            return "NotSet";
        }

        if (value.equalsIgnoreCase(""))
        {
            return "Not Set";
        }

        return value;
    }



}
