/*
 * Produces the cells of a selling code search-results table for displaytag from the current row's
 * DeprecatedSellingCodeDTO. The name column falls back to the description, and the code column is
 * wrapped in a span keyed by the trimmed code. The checkbox column passes the code twice to
 * addMember with a member type. checkValue replaces a missing result with a placeholder.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers.quickentry;

import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;

import org.displaytag.decorator.TableDecorator;
import org.displaytag.exception.ObjectLookupException;

public class AdvSellingCodeSearchResultsWrapper extends TableDecorator
{

    public static final String DISABLED = "DISABLED";

    /**
     * Prefers the name and uses the description only when the name is null. For example, a null
     * name with description "Soft drinks" gives "<span id='Soft drinks'>Soft drinks</span>&nbsp;".
     * A null row, or both values null, gives "NotSet".
     */
    public String getSellingCodeName() throws ObjectLookupException
    {
        DeprecatedSellingCodeDTO sellingCodeDTO = (DeprecatedSellingCodeDTO) getCurrentRowObject();
        String sellingCodeName = null;

        if (sellingCodeDTO == null)
        {
            return checkValue(null);
        }

        // Check if there is a name
        sellingCodeName = sellingCodeDTO.getName();

        // Check if there is a description
        if (sellingCodeName == null)
        {

            sellingCodeName = sellingCodeDTO.getDescription();
        }

        if (sellingCodeName == null)
        {
            return checkValue(null);
        }

        String sellingCodeDisplay = "<span id='" + sellingCodeName.trim() + "'>" + sellingCodeName + "</span>&nbsp;";
        return checkValue(sellingCodeDisplay);
    }

    public String getSellingCode() throws ObjectLookupException
    {
        DeprecatedSellingCodeDTO sellingCodeDTO = (DeprecatedSellingCodeDTO) getCurrentRowObject();

        // Trimming applies to the id alone, so " SC1" yields id 'SC1' with the text " SC1".
        String productDisplay = "<span id='" + sellingCodeDTO.getCode().trim() + "'>" + sellingCodeDTO.getCode() +
                "</span>&nbsp;";

        return checkValue(productDisplay);
    }


    public String getCheckBox() throws ObjectLookupException
    {
        DeprecatedSellingCodeDTO sellingCodeDTO = (DeprecatedSellingCodeDTO) getCurrentRowObject();

        // A null row or a row without a code renders the "NotSet" text in place of the checkbox.
        if (sellingCodeDTO != null && sellingCodeDTO.getCode() != null)
        {
            // 1 identifies a selling code member
            return new StringBuilder().append("<input type='checkbox' onClick=\"addMember(this, '")
                    .append(sellingCodeDTO.getCode()).append("', '").append(sellingCodeDTO.getCode()).append("', ").append(
                        1).append(");\" id='cb' name='cb'/>").toString();

        }
        else
        {
            return checkValue(null);
        }
    }

    /**
     * null becomes "NotSet" and "" becomes "Not Set" (note the space). Other strings, including
     * whitespace-only ones, are returned as they are.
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
