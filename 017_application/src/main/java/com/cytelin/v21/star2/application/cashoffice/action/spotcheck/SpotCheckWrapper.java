/*
 * Renders the cells of a displaytag table of spot-check rows as HTML strings. Every method casts
 * the current row object to SpotCheckMediaDisplayer, so the table must be fed only such rows.
 * Denomination and media rows get text inputs whose onblur calls a client-side update function. It
 * passes the session ID, payment ID, denomination ID (or -1 for a media row), 'Local' or
 * 'Foreign', and 'qty' or 'val'. Denomination inputs are enabled or disabled by the declaration
 * type 52002, with quantity and value taking opposite states. Difference cells are labels whose
 * ids combine the same keys.
 */
package com.cytelin.v21.star2.application.cashoffice.action.spotcheck;

import com.cytelin.v21.star2.application.cashoffice.action.reconcilesession.ReconcileSessionWrapper;

import org.displaytag.exception.ObjectLookupException;

public class SpotCheckWrapper extends ReconcileSessionWrapper 
{
	
	public String getName()
    {
        // Denomination rows show the denomination's name; all other rows show the payment media's
        // name.
        SpotCheckMediaDisplayer displayer = (SpotCheckMediaDisplayer) getCurrentRowObject();
        if (displayer.isDenominationDisplayer())
        {
            return displayer.getDenomination().getDenomination().getName();
        }
        return displayer.getPaymentMedia().getName();
    }
	
	public String getQuantityField(String url) throws ObjectLookupException
    {
        SpotCheckMediaDisplayer displayer = (SpotCheckMediaDisplayer) getCurrentRowObject();
        if (displayer.isDenominationDisplayer())
        {
            // Declaration type 52002 gives an enabled quantity input, and any other type a
            // disabled one. getValueField uses the reverse.
            switch (displayer.getDenomination().getDeclarationType())
            {
                case 52002:
                	return getQuantityTextField(true);
                default:
                	return getQuantityTextField(false);
            }
        }
        return super.getQuantityField(url);
    }
	
	private String getQuantityTextField(boolean enabled) throws ObjectLookupException
    {
        SpotCheckMediaDisplayer displayer = (SpotCheckMediaDisplayer) getCurrentRowObject();
        String denomID = displayer.getDenomination().getDenomination().getId();
        String paymID = displayer.getPaymentMedia().getId();
        StringBuffer sb = new StringBuffer();

        sb.append("<input type=\"text\" onfocus=\"highlight(this)\" onkeyup=\"format(this, '-5')\" ");
        sb.append("onblur=\"javascript:update(this");
        sb.append(",");
        // IDs are appended without quotes. Example: session 7, payment "3", denomination "12",
        // local media gives update(this,7,3,12,'Local', 'qty');
        sb.append(displayer.getSessionID());
        sb.append(",");
        sb.append(paymID);
        sb.append(",");
        sb.append(denomID);
        sb.append(",");
        sb.append("'");
        sb.append(displayer.isForeignMedia() ? "Foreign'" : "Local'");
        sb.append(", 'qty'); ");
        sb.append("\" name=\"");
        sb.append("quantity");
        sb.append("\" value=\"");
        // Uses this wrapper's getQuantity, so a null quantity becomes an empty value attribute.
        sb.append(getQuantity());
        if (enabled)
        	sb.append("\">");
        else
        	sb.append("\" style=\"background:#E0E0E0\" DISABLED>");

        return sb.toString();
    }
	
	public String getValueField(String url) throws ObjectLookupException
    {
        SpotCheckMediaDisplayer displayer = (SpotCheckMediaDisplayer) getCurrentRowObject();
        // Checked first: a local media row whose denominations come by device, and which is
        // neither a denomination nor a parent row, shows its value as a link to url rather than an
        // input.
        if (!displayer.isDenominationDisplayer() && !displayer.isParentDenomination()
                && displayer.getPaymentMedia().isLocalCurrency()
                && displayer.getPaymentMedia().isDenominationsByDevice())
        {
            return getLink(url, "value");
        }
        if (displayer.isDenominationDisplayer())
        {
            // The reverse of the quantity rule: type 52002 makes the value input disabled, and any
            // other type makes it editable.
            switch (displayer.getDenomination().getDeclarationType())
            {
                case 52002:
                    return getValueTextField(false);
                default:
                    return getValueTextField(true);
            }
        }
        else if (displayer.isParentDenomination())
        {
            // Read-only label for parent rows. Example id: session 7, payment "3" gives "val7-3".
            return "<label id=\"val" + displayer.getSessionID() + "-"
                    + displayer.getPaymentMedia().getId() + "\">" + displayer.getValue() + "</label>";
        }
        return super.getValueField(url);
    }
	
	public String getValueDifference()
	{
		// Label ids are valDiff, then session, then payment, then the denomination for
		// denomination rows. Example: "valDiff7-3-12". The number includes any loans value through
		// the row's getValueDifference.
		SpotCheckMediaDisplayer displayer = (SpotCheckMediaDisplayer) getCurrentRowObject();
		  if (displayer.isDenominationDisplayer())
	        {
	            return "<label id=\"valDiff" + displayer.getSessionID() + "-"
	                    + displayer.getPaymentMedia().getId() + "-" + displayer.getDenomination().getDenomination().getId() + "\">" 
	                    + displayer.getValueDifference() + "</label>";
	        }
	        else
	        	return "<label id=\"valDiff" + displayer.getSessionID() + "-"
	                        + displayer.getPaymentMedia().getId() + "\">" 
	                        + displayer.getValueDifference() + "</label>";
	}
	
	public String getQuantityDifference()
	{
		// Same id scheme as getValueDifference with a qtyDiff prefix. The number comes from the
		// inherited getQuantityDifference.
		SpotCheckMediaDisplayer displayer = (SpotCheckMediaDisplayer) getCurrentRowObject();
		
		if (displayer.isDenominationDisplayer())
        {
            return "<label id=\"qtyDiff" + displayer.getSessionID() + "-"
                    + displayer.getPaymentMedia().getId() + "-" + displayer.getDenomination().getDenomination().getId() + "\">" 
                    		+ displayer.getQuantityDifference() + "</label>";
        }
        else
        	return "<label id=\"qtyDiff" + displayer.getSessionID() + "-"
                        + displayer.getPaymentMedia().getId() + "\">" 
                        + displayer.getQuantityDifference() + "</label>";
	}
	
	/**
	 * Value input for a denomination row, with id value<payment>-<denomination>. A null or empty
	 * value leaves the value attribute empty instead of calling formatMoney.
	 */
	private String getValueTextField(boolean enabled) throws ObjectLookupException
    {
        SpotCheckMediaDisplayer msd = (SpotCheckMediaDisplayer)getCurrentRowObject();
        String denomID = msd.getDenomination().getDenomination().getId();
        String paymID = msd.getPaymentMedia().getId();
        String numberFormat = "'-10.2'";
        String money = "";
        if (msd.getValue() != null && !msd.getValue().equalsIgnoreCase(""))
        	money = formatMoney(msd.getValue());
        
        
        StringBuffer sb = new StringBuffer();
       

        sb.append("<input id='value" + paymID + "-" + denomID + "'" + " type=\"text\" "  +
        		"onkeyup=\"format(this," + numberFormat + ");\" onfocus=\"highlight(this);\" " +
        				"onblur=\"javascript:update(this");
        sb.append(",");
        sb.append(msd.getSessionID());
        sb.append(",");
        sb.append(paymID);
        sb.append(",");
        sb.append(denomID);
        sb.append(",");
        sb.append("'");
        sb.append(msd.isForeignMedia() ? "Foreign'" : "Local'");
        sb.append(", 'val'); ");
        sb.append("\" name=\"");
        sb.append("value");
        sb.append("\" value=\"");
        sb.append(money);
        
        if (enabled)
        	sb.append("\">");
        else
        	sb.append("\" style=\"background:#E0E0E0 ;color:black;font-weight:bold ;\" DISABLED>");
          
        return sb.toString();
    }
	
	/**
	 * Value input for a media row. It passes -1 where a denomination ID would go and is always
	 * enabled. Its id joins payment and session, for example "value3-7".
	 */
	protected String getValueTextField() throws ObjectLookupException
    {
        SpotCheckMediaDisplayer sd = (SpotCheckMediaDisplayer)getCurrentRowObject();
        String paymID = sd.getPaymentMedia().getId();
        String money = "";
        String numberFormat = "'-10.2'";
        if (sd.getValue() != null && !sd.getValue().equals(""))
        	money = formatMoney(sd.getValue());

        
        StringBuffer sb = new StringBuffer();
       
        sb.append("<input id='value" + paymID + "-" + sd.getSessionID() + "'" 
        		+ " type=\"text\" "  
        		+ "onkeyup=\"" 
        		+ "format(this," + numberFormat + ");" + "\" "
        		+ "onfocus=\"highlight(this);\" "
        		+ "onblur=\"javascript:update(this");
        sb.append(",");
        sb.append(sd.getSessionID());
        sb.append(",");
        sb.append(paymID);
        sb.append(",");
        sb.append("-1");
        sb.append(",");
        sb.append("'");
        sb.append(sd.isForeignMedia() ? "Foreign'" : "Local'");
        sb.append(", 'val'); ");
        sb.append("\" name=\"");
        sb.append("value");
        sb.append("\" value=\"");
        sb.append(money);
        sb.append("\">");
          
        return sb.toString();
    }
	
	/**
	 * Quantity input for a media row, with -1 in place of a denomination ID. It is always enabled
	 * and writes the row's quantity directly.
	 */
	protected String getQuantityTextField() throws ObjectLookupException
    {
        SpotCheckMediaDisplayer sd = (SpotCheckMediaDisplayer)getCurrentRowObject();
        String paymID = sd.getPaymentMedia().getId();
        
        StringBuffer sb = new StringBuffer();
       
        sb.append("<input type=\"text\" " 
        		+ "onfocus=\"highlight(this)\" " 
        		+ "onkeyup=\"format(this, '-5')\" " 
        		+ "onblur=\"javascript:update(this");
        sb.append(",");
        sb.append(sd.getSessionID());
        sb.append(",");
        sb.append(paymID);
        sb.append(",");
        sb.append("-1");
        sb.append(",");
        sb.append("'");
        sb.append(sd.isForeignMedia() ? "Foreign'" : "Local'");
        sb.append(", 'qty'); ");
        sb.append("\" name=\"");
        sb.append("quantity");
        sb.append("\" value=\"");
        sb.append(sd.getQuantity());
        sb.append("\">");
          
        return sb.toString();
    }
	
	/**
	 * Example: link "detail.do", payment "3", session 7 gives the href
	 * "detail.do?paymentID=3&sessionID=7". The query is appended after link as given.
	 */
	protected String getLink(String link, String nodeName) throws ObjectLookupException
	{
		SpotCheckMediaDisplayer sd = (SpotCheckMediaDisplayer)getCurrentRowObject();
		StringBuilder linkBuffer = new StringBuilder("");
		linkBuffer.append("<a style=\"text-align: right;\" href=\""
                        + link + "");
		
		linkBuffer.append("?paymentID=" + sd.getPaymentMedia().getId() +
				"&sessionID=" + sd.getSessionID() + "\">");
		
		linkBuffer.append("<U style=\"text-align: right;\">");
		
		// A nodeName of "quantity" in any letter case shows the quantity. Anything else shows the
		// formatted value, or nothing when the value is null or empty.
		if (nodeName.equalsIgnoreCase("Quantity")) {
			linkBuffer.append(sd.getQuantity());
		}
		else if (sd.getValue() != null && !sd.getValue().equals(""))
		{
			linkBuffer.append(formatMoney(sd.getValue()));
		}
		else
			linkBuffer.append("");
		
		linkBuffer.append("</U>");
		linkBuffer.append("</a>");
		return linkBuffer.toString();
	}
	
	public String getQuantity() throws ObjectLookupException 
	{
		// Returns an empty string for a null quantity, so input value attributes never read
		// "null".
		SpotCheckMediaDisplayer sd = (SpotCheckMediaDisplayer)getCurrentRowObject();
		if (sd.getQuantity() != null)
			return sd.getQuantity();
		
		return "";
	}

}
