/*
 * Builds the cells of a loyalty scheme search-results table for displaytag from the current row's
 * LoyaltySchemeDTO. The name and code columns come back as span-wrapped HTML. The checkbox column
 * emits an input whose click passes the scheme code twice to addMember. checkValue supplies the
 * placeholder shown whenever a row or value is missing.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers.quickentry;

import com.cytelin.v21.star.persistence.loyalty.LoyaltySchemeDTO;

import org.displaytag.decorator.TableDecorator;
import org.displaytag.exception.ObjectLookupException;

public class AdvLoyaltySearchResultsWrapper extends TableDecorator
{

    public static final String DISABLED = "DISABLED";


    /**
     * For example, name "Gold " gives "<span id='Gold'>Gold </span>&nbsp;", with the id trimmed
     * but the text kept as is. A null row or a null name gives "NotSet".
     */
    public String getLoyaltyName() throws ObjectLookupException
    {
        LoyaltySchemeDTO loyaltyDTO = (LoyaltySchemeDTO) getCurrentRowObject();
        String sellingCodeName = null;

        if (loyaltyDTO == null)
        {
            return checkValue(null);
        }


        sellingCodeName = loyaltyDTO.getName();


        if (sellingCodeName == null)
        {

            sellingCodeName = loyaltyDTO.getName();
        }


        if (sellingCodeName == null)
        {
            return checkValue(null);
        }

        String sellingCodeDisplay = "<span id='" + sellingCodeName.trim() + "'>" + sellingCodeName + "</span>&nbsp;";
        return checkValue(sellingCodeDisplay);
    }

    public String getLoyaltyCode() throws ObjectLookupException
    {
        // The code is trimmed for the span id only; the displayed text keeps any surrounding
        // spaces.
        LoyaltySchemeDTO loyaltyDTO = (LoyaltySchemeDTO) getCurrentRowObject();
        String productDisplay = "<span id='" + loyaltyDTO.getCode().trim() + "'>" + loyaltyDTO.getCode() +
                "</span>&nbsp;";

        return checkValue(productDisplay);
    }

    /**
     * A null row, or a scheme with no code, gets the text "NotSet" instead of a checkbox, so that
     * row cannot be added as a member.
     */
    public String getCheckBox() throws ObjectLookupException
    {
        LoyaltySchemeDTO loyaltyDTO = (LoyaltySchemeDTO) getCurrentRowObject();

        if (loyaltyDTO != null && loyaltyDTO.getCode() != null)
        {
            // 14 identifies a loyalty scheme member
            return new StringBuilder().append("<input type='checkbox' onClick=\"addMember(this, '")
                    .append(loyaltyDTO.getCode()).append("', '").append(loyaltyDTO.getCode()).append("', ").append(
                        14).append(");\" id='cb' name='cb'/>").toString();

        }
        else
        {
            return checkValue(null);
        }
    }


    /**
     * Returns "NotSet" for null and "Not Set" for an empty string; every other value is returned
     * untouched.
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
