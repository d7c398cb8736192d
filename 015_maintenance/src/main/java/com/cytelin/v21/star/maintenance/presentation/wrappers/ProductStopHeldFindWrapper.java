/*
 * Decorates held product stop rows. Start and end dates are formatted or left blank, and getLink
 * writes hidden inputs holding the product key and the stop's primary key ahead of the property
 * text.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.productstop.ProductStopDTO;

import java.util.Date;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class ProductStopHeldFindWrapper extends BaseWrapper {
    /**
     * Yields null for any column bound to nullValue.
     */
    public String getNullValue() {
        return null;
    }

    public String getStartDate() {

        Date date = ((ProductStopDTO) getCurrentRowObject()).getStartDate();

        // A null date renders as an empty string; any other date goes through the inherited
        // getFormattedDate.
        String formattedDate = date == null ? "" : getFormattedDate(date);

        return formattedDate;
    }

    public String getEndDate() {
        Date date = ((ProductStopDTO) getCurrentRowObject()).getEndDate();

        String formattedDate = date == null ? "" : getFormattedDate(date);

        return formattedDate;
    }

    public String getLink(String property) throws ObjectLookupException {
        ProductStopDTO record = (ProductStopDTO) getCurrentRowObject();

        // The property must be non-null, since toString is called on it directly; the text is
        // appended without an anchor around it.
        String linkText = LookupUtil.getBeanProperty(record, property).toString();

        StringBuilder rStr = new StringBuilder();

        rStr.append("<input type=hidden name='paramProductKey' value='").append(record.getProductKey()).append("'>")
                .append("<input type=hidden name='paramProductStopKey' value='").append(record.getPrimaryKey()).append("'>")
                .append(linkText);

        String finalStr = rStr.toString();

        return finalStr;

    }
}
