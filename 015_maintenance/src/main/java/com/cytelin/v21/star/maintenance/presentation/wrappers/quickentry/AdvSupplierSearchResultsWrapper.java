/*
 * Turns each SupplierDTO row of a supplier search-results table into displaytag cell HTML. Name
 * and code are wrapped in spans whose ids are the trimmed values. The checkbox column hands the
 * supplier code twice to addMember along with a member type. checkValue swaps a missing value for
 * a placeholder string.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers.quickentry;

import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import org.displaytag.decorator.TableDecorator;
import org.displaytag.exception.ObjectLookupException;

public class AdvSupplierSearchResultsWrapper extends TableDecorator
{



    /**
     * A null row or a null supplier name returns "NotSet". Otherwise, for example, "Acme " becomes
     * "<span id='Acme'>Acme </span>&nbsp;".
     */
    public String getSupplierName() throws ObjectLookupException
    {
        SupplierDTO suppDTO = (SupplierDTO) getCurrentRowObject();
        String sellingCodeName = null;

        if (suppDTO == null)
        {
            return checkValue(null);
        }

        // Check if there is a name
        sellingCodeName = suppDTO.getSupplierName();

        if (sellingCodeName == null)
        {
            return checkValue(null);
        }

        String sellingCodeDisplay = "<span id='" + sellingCodeName.trim() + "'>" + sellingCodeName + "</span>&nbsp;";
        return checkValue(sellingCodeDisplay);
    }

    public String getSupplierCode() throws ObjectLookupException
    {
        SupplierDTO suppDTO = (SupplierDTO) getCurrentRowObject();

        // The id is built from the trimmed supplier code, while the shown text keeps the code
        // unchanged.
        String productDisplay = "<span id='" + suppDTO.getSupplierCode().trim() + "'>" + suppDTO.getSupplierCode() +
                "</span>&nbsp;";

        return checkValue(productDisplay);
    }


    public String getCheckBox() throws ObjectLookupException
    {
        SupplierDTO suppDTO = (SupplierDTO) getCurrentRowObject();

        // Rows with no supplier code get the text "NotSet" instead of an input, so they cannot be
        // picked.
        if (suppDTO != null && suppDTO.getSupplierCode() != null)
        {
            // 15 identifies a supplier member
            return new StringBuilder().append("<input type='checkbox' onClick=\"addMember(this, '")
                    .append(suppDTO.getSupplierCode()).append("', '").append(suppDTO.getSupplierCode()).append("', ")
                    .append(15).append(");\" id='cb' name='cb'/>").toString();

        }
        else
        {
            return checkValue(null);
        }
    }

    /**
     * Gives "NotSet" for null and "Not Set" for an empty string; any other value is returned
     * unchanged.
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
