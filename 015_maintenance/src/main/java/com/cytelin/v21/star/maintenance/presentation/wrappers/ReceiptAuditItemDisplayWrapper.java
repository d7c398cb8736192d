/*
 * Formats receipt audit item rows as plain text cells, deciding per field whether a value belongs
 * on an item row or a discount row. getText picks the value, cutting codes to fixed widths and
 * money to two decimals, and formatValue wraps the result in a red div when the item is voided.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.maintenance.application.receiptaudit.ReceiptAuditDisplayer;

import java.math.BigDecimal;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/**
 * Displays items that are dispatches for the till transaction
 */

public class ReceiptAuditItemDisplayWrapper extends BaseWrapper {
    /**
     * Formats the data into a spreadsheet text data format
     * @param field
     * @return formatted field display
     * @exception ObjectLookupException
     */
    @Override
    public String getText(
        String  field
    ) throws ObjectLookupException {
        ReceiptAuditDisplayer  displayer = (ReceiptAuditDisplayer )getCurrentRowObject();

        String  textVal  = "";

        // Description, quantity, prices, code and tax code show only on item rows and the discount
        // only on discount rows, so each row fills its own columns. The first two field groups
        // ignore case; later names must match exactly.
        if(   "itemDescription".equalsIgnoreCase(field)
           || "qtySold".equalsIgnoreCase(field)
          )
        {
            if(   !displayer.isDiscountRow())
            {
                textVal = ""+LookupUtil.getBeanProperty(displayer,field);
            }
        }
        else if(   "retailPrice".equalsIgnoreCase(field)
                || "netPrice".equalsIgnoreCase(field)
               )
        {
            if(   !displayer.isDiscountRow())
            {
                textVal = getFormattedMoney(field);
            }
        }
        else if("discount".equals(field) )
        {
            if(   displayer.isDiscountRow() )
            {
                textVal = getFormattedMoney(field);
            }
        }
        else if("code".equals(field))
        {
            if(   !displayer.isDiscountRow() )
            {
                textVal = getCode( displayer);
            }
        }
        else if("taxCode".equals(field))
        {
            if(   !displayer.isDiscountRow() )
            {
                textVal = trimToGivenLen( ""+LookupUtil.getBeanProperty(displayer,field), 5);
            }
        }
        else if("reasonDesc".equals(field))
        {
            // The reason description shows on either kind of row whenever it is set.
            if(   displayer.getReasonDesc() != null )
            {
                textVal = ""+LookupUtil.getBeanProperty(displayer,field);
            }
        }
        else//common code for all other cases
        {
            // Any other field is filled only on discount rows.
            if(   displayer.isDiscountRow() )
            {
                textVal = ""+LookupUtil.getBeanProperty(displayer,field);
            }
        }

        return formatValue(displayer, textVal);
    }

    private String getCode(    ReceiptAuditDisplayer  displayer )
    {
        String  prodCode = "";
        // The sale code takes precedence over the SKU code, and with neither the code is empty;
        // leading zeros are then removed and the result cut to 14 characters.
        if( null != displayer.getSaleCode())
        {
            prodCode = displayer.getSaleCode();
        }
        else if( null !=  displayer.getSkuCode())
        {
            prodCode = displayer.getSkuCode();
        }

        prodCode = removeLeadingZeros( prodCode);
        return( trimToGivenLen( prodCode, 14));
    }

    private String removeLeadingZeros(
        String  str
    )
    {
        char[] arr = str.toCharArray();
        int len = arr.length;

        int index;

        // The loop only advances index past leading zeros: 000123 gives 123, and 0000 gives an
        // empty string because index reaches the length.
        for(    index=0;
                index < len  && arr[index] == '0';
                index++
           )
        {
            ;//no operation
        }

        return str.substring( index);
    }

    private String trimToGivenLen(
        String  stringToBeTrim,
        int     desiredLength
    )
    {
        int  strLen = stringToBeTrim.length();

        // Strings no longer than desiredLength are returned unchanged; ABCDEFG cut to 5 becomes
        // ABCDE.
        if( strLen > desiredLength)
        {
            return stringToBeTrim.substring( 0, desiredLength);
        }
        else
        {
            return stringToBeTrim;
        }
    }
    /**
     * Returns formatted amount
     * @param field Object name
     * @return table text display
     * @throws ObjectLookupException
     */
    @Override
    public String getFormattedMoney(
        String              field
    ) throws ObjectLookupException {
        //Get the currency amount
        Object  value = LookupUtil.getBeanProperty(getCurrentRowObject(), field);

        // Null and empty values give an empty cell; anything else must parse as a BigDecimal or
        // the constructor throws NumberFormatException. Rounding is half up to two places, so
        // 12.345 shows as 12.35 and 7 as 7.00.
        if (null == value) {
            return "";
        }
        else if( value.toString().length() == 0)
        {
            return "";
        }

        BigDecimal money = new BigDecimal(value.toString());
        return money.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * formats the data bean
     * @param line
     * @param value
     * @return formatted value
     */
    private String formatValue(
        ReceiptAuditDisplayer line,
        String              value
    ) {
        String format = null;

        if (line.isItemVoid()) {
            format = "redTableText";
        }

        return formatValue(value, format);
    }

    /**
     * formats the data bean
     * @param value
     * @param format
     * @return formatted value
     */
    private String formatValue(
        String value,
        String format)
    {
        // A null format, passed for every row that is not a voided item, returns the value with no
        // div.
        if( format == null)
        {
            return value;
        }
        StringBuffer sb = new StringBuffer();

        if (format != null) {
            sb.append("<div class=\"");
            sb.append(format);
            sb.append("\">");
        }
        sb.append(value);
        sb.append("</div>");
        return sb.toString();
    }
}
