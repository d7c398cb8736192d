/*
 * Table decorator for bankable media rows. It renders each SessionEventDisplayer's value as a
 * positive amount, a named boolean property as a checkbox, and the giro reference either as plain
 * text or as an editable text input. Both inputs call a page function update with the element, the
 * event's sequence number as row key, the quoted field name and a trailing 2 or 1. That lets each
 * edit be sent back for its own row.
 */
package com.cytelin.v21.star2.application.cashoffice.action.banking.action;

import com.cytelin.v21.star2.application.common.action.display.SessionEventDisplayer;
import com.cytelin.v21.star2.application.common.wrappers.BaseWrapper;

import java.math.BigDecimal;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class BankableMediasWrapper extends BaseWrapper {


	/**
	 * Shows the absolute value: -12.30 and 12.30 render alike, and null or zero render as zero.
	 */
	public String getValue()
	throws ObjectLookupException
	{
		SessionEventDisplayer displayer = (SessionEventDisplayer) getCurrentRowObject();
		if (displayer.getValue() != null && displayer.getValue().compareTo(BigDecimal.ZERO) < 0) {
			return formatMoney(displayer.getValue().negate());
		} else if (displayer.getValue() != null && displayer.getValue().compareTo(BigDecimal.ZERO) > 0) {
			return formatMoney(displayer.getValue());
		} else {
			return formatMoney(BigDecimal.ZERO);
		}
	}

    /**
     * field names a Boolean bean property read through LookupUtil. For sequence 42, field
     * "selected" and a true value, the output is an input whose onchange calls
     * update(this,42,'selected',2) and which carries the checked attribute.
     */
    public String getCheckbox(String field)
    throws ObjectLookupException
	{


    	// this should be a selected for placing on page flag
    	SessionEventDisplayer disp = (SessionEventDisplayer) getCurrentRowObject();
    	String uniqueId = disp.getSessionEvent().getSequenceNumber().toPlainString();
    	boolean checked = ((Boolean) LookupUtil.getBeanProperty( disp,
    			field)).booleanValue();
    	String checkedStr = "";
    	if( checked )
    		checkedStr = "checked";

    	StringBuffer sb = new StringBuffer();
    	sb.append("<input type=\"checkbox\" onchange=\"javascript:update(this");
    	sb.append(",");
    	sb.append(uniqueId);
    	sb.append(",");
    	sb.append("'");
    	sb.append(field);
    	sb.append("'");
    	sb.append(",");
    	sb.append("2)");
    	sb.append("\" name=\"");
    	sb.append(field);
    	sb.append("\"");
    	sb.append(" ");
    	sb.append(checkedStr);
    	sb.append(">");
        return sb.toString();
	}


    public String getFormatReference(String field)
    throws ObjectLookupException
	{
    	SessionEventDisplayer disp = (SessionEventDisplayer) getCurrentRowObject();
    	String uniqueId = disp.getSessionEvent().getSequenceNumber().toPlainString();

    	StringBuffer sb = new StringBuffer();

    	// The reference is shown as plain text only while it is non-empty and not yet updated;
    	// once updated, or when it is empty, a text input prefilled with the current reference is
    	// rendered so editing can continue.
    	if( !disp.isUpdatedValue() && disp.getGiroReference() != null && !disp.getGiroReference().equals("") )
    		sb.append(escapeHtml(disp.getGiroReference()));
    	else
    	{
    		String value = "";
    		if( disp.getGiroReference() != null && !disp.getGiroReference().equals("") )
    			value = disp.getGiroReference();

        	sb.append("<input type=\"text\" onblur=\"javascript:update(this");
        	sb.append(",");
        	sb.append(uniqueId);
        	sb.append(",");
        	sb.append("'");
        	sb.append(field);
        	sb.append("'");
        	sb.append(",");
        	sb.append("1)");
        	sb.append("\" name=\"");
        	sb.append(field);
        	sb.append("\" value=\"");
        	sb.append( escapeHtml(value) );
        	sb.append("\"");
        	sb.append(">");
    	}

		return sb.toString();
	}

    // Escapes user-entered text for output into HTML
    private static String escapeHtml(String text) {
    	return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
    			.replace("\"", "&quot;").replace("'", "&#39;");
    }
}
