/*
 * Table decorator that turns each SessionEventDisplayer row into HTML cells. It can produce a
 * checkbox for a Boolean property, an amount shown as text or as an editable input, and the name
 * of the event's payment media. The inputs call page scripts with the row index and a field name,
 * and that index is the key ViewMediaDetailAction.updateRowValueForField compares against
 * String.valueOf(getIndex()).
 */
package com.cytelin.v21.star2.application.cashoffice.action.banking.headoffice;

import com.cytelin.v21.star2.application.common.action.display.SessionEventDisplayer;
import com.cytelin.v21.star2.application.common.wrappers.BaseWrapper;
import com.cytelin.v21.star2.domain.monetarysession.media.ISessionMedia;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;

import java.util.Collection;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class SessionEventWrapper extends BaseWrapper {

    /**
     * @param field - The field that requires a checkbox to be displayed
     * @return String representation  
     * @throws ObjectLookupException 
     */
    public String getCheckbox(final String field) throws ObjectLookupException {
        SessionEventDisplayer disp =  (SessionEventDisplayer) getCurrentRowObject();
        // Turns the index into the same text String.valueOf would give, so it matches the key the
        // server compares against.
        String uniqueId = disp.getIndex() + "";
        // The property must hold a Boolean. A null value fails on unboxing, and any other type
        // fails the cast.
        boolean checked = ((Boolean) LookupUtil.getBeanProperty(disp, field)).booleanValue();

        // Example: index 3, field "selected" and a true value give <input type="checkbox"
        // onclick="javascript:updateCheckbox(this,3,'selected')" name="selected" checked>.
        String checkedStr = "";
        if (checked) {
            checkedStr = "checked";
        }
        
        StringBuffer sb = new StringBuffer();
        sb.append("<input type=\"checkbox\" onclick=\"javascript:updateCheckbox(this");
        sb.append(","); 
        sb.append(uniqueId);
        sb.append(",");
        sb.append("'");
        sb.append(field);
        sb.append("')");
        sb.append("\" name=\"");
        sb.append(field);
        sb.append("\"");
        sb.append(" ");
        sb.append(checkedStr);
        sb.append(">");
        
        return sb.toString();
    }
    /**
     * @return The formatted value, or an input field for it when the row has no session event
     * @throws ObjectLookupException 
     */
    public String getValue() throws ObjectLookupException {
        SessionEventDisplayer displayer = (SessionEventDisplayer) getCurrentRowObject();
        String uniqueId = String.valueOf(displayer.getIndex());
        String money = "";
        // The single quotes are part of the value, so the format argument reaches the script as a
        // string literal.
        String numberFormat = "'-10.2'";
        // A null or empty value leaves the amount blank, so an empty input is rendered.
        if (displayer.getValue() != null && !displayer.getValue().equals("")) {
            money = formatMoney(displayer.getValue());                 
        }
        
        // Rows already linked to a session event show the amount as plain text and cannot be
        // edited.
        if (displayer.getSessionEvent() != null) {
            return money;
        }
        
        // Example: index 2 gives an input with id "value2" and name "value", whose onblur formats
        // it and then calls update(this,2,'value').
        StringBuffer sb = new StringBuffer();
        sb.append("<input id='value"+ uniqueId +"' type=\"text\" style=\"text-align: right;\" " +
        "onclick=\"highlight(this);\" " +
        "onkeypress=\"return entsub(event,this.form);\" " +
        "onblur=\"format(this," + numberFormat + "); update(this");
        sb.append(","); 
        sb.append(uniqueId);
        sb.append(",");
        sb.append("'");
        sb.append("value");
        sb.append("')");
        sb.append("\" name=\"");
        sb.append("value");
        sb.append("\" value=\"");
        sb.append(money);
        sb.append("\">");
        
        return sb.toString();
    }
    
    /**
     * @return The String representation of the payment media of the sessionEvent.
     * @throws ObjectLookupException
     */
    public String getPaymentMedia() throws ObjectLookupException {
        SessionEventDisplayer disp =  (SessionEventDisplayer) getCurrentRowObject();
        // Needs a row that has a session event with at least one media. An empty collection makes
        // next() throw NoSuchElementException, and only the first media's name is shown.
        Collection<ISessionMedia> eventMedia = disp.getSessionEvent().getEventMedia();
        
        ISessionMedia media = eventMedia.iterator().next();
        IPaymentMedia paymentMedia = media.getPaymentMedia();
        return paymentMedia.getName();
    }
}
