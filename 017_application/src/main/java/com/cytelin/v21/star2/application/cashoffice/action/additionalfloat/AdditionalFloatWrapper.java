package com.cytelin.v21.star2.application.cashoffice.action.additionalfloat;

import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.wrappers.BaseWrapper;

import java.math.BigDecimal;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/**
 * Extended wrapper for the displaytag that builds the
 *  complex table grid and outputs the grid field
 *
 */

public class AdditionalFloatWrapper extends BaseWrapper
{

	/**
	 * Returns the formatted additional float amount to 2 decimal places
	 * 
	 * @return String
	 * @throws ObjectLookupException
	 */
	public String getOverrideFloatValue() throws ObjectLookupException
	{
		
		// Rounds half up to two places, so 12.345 gives "12.35". toPlainString keeps exponent
		// notation out of the cell.
		MonetarySessionDisplayer disp = (MonetarySessionDisplayer)getCurrentRowObject();
		
		return(disp.getOverrideFloatValue().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
	}

	/**
	 * Creates a text field that calls the function update in JavaScript on blur when the session is entered
	 * by total value, a hyperlink to the payment media when it is entered by denominations, or N/A otherwise.
	 * 
	 * @param fieldName
	 * @return String
	 * @throws ObjectLookupException
	 */
	public String getMonetaryTextField(final String fieldName) throws ObjectLookupException
	{
		
		MonetarySessionDisplayer disp = (MonetarySessionDisplayer)getCurrentRowObject();
		// The session id is written unquoted into the onblur call, so update() receives it as a
		// number.
		String uniqueId = disp.getSessionId().toPlainString();
		String money = this.getFormattedMoney(fieldName);

		StringBuffer sb = new StringBuffer();
		if (disp.isEntryByTotalValue())
		{
			// getMonetaryTextFieldBlank builds the same input. The two differ only in the money
			// formatter and in whether the denomination link carries the session id.
			sb.append("<input type=\"text\" style=\"text-align: right;\" onkeyup=\"format(this, '-10.2');\" onclick=\"highlight(this);\" onblur=\"javascript:update(this");
			sb.append(",");
			sb.append(uniqueId);
			sb.append(",");
			sb.append("'");
			sb.append(fieldName);
			sb.append("')");
			sb.append("\" name=\"");
			sb.append(fieldName);
			sb.append("\" value=\"");
			sb.append(money);
			sb.append("\">");
		} 
		
		else if (disp.isEntryByQtyDenom() || disp.isEntryByValueDenom())
		{
				sb.append("<u><a href='retrievePaymentMediaForAFAction.action");
				sb.append("'>");
				// A null or empty amount shows as "0.00" so that the link always has clickable
				// text.
				sb.append(((money != null) && (!money.equals(""))) ? money : "0.00");
				sb.append("</a></u>");
		}
		else
		{
			sb.append("N/A");
		}
		
		return sb.toString();			
	}

	/** Creates a text field that calls the function update in JavaScript on blur when the session is entered
	 * by total value, a hyperlink to the session's payment media when it is entered by denominations, or N/A otherwise.
	 * 
	 * @param fieldName
	 * @return String
	 * @throws ObjectLookupException
	 */
	public String getMonetaryTextFieldBlank(final String fieldName) throws ObjectLookupException
	{
		
		MonetarySessionDisplayer disp = (MonetarySessionDisplayer)getCurrentRowObject();
		String uniqueId = disp.getSessionId().toPlainString();
		String money = this.getFormattedMoneyBlank(fieldName);

		StringBuffer sb = new StringBuffer();

		if (disp.isEntryByTotalValue())
		{
			sb.append("<input type=\"text\" style=\"text-align: right;\" onkeyup=\"format(this, '-10.2');\" onclick=\"highlight(this);\" onblur=\"javascript:update(this");
			sb.append(",");
			sb.append(uniqueId);
			sb.append(",");
			sb.append("'");
			sb.append(fieldName);
			sb.append("')");
			sb.append("\" name=\"");
			sb.append(fieldName);
			sb.append("\" value=\"");
			sb.append(money);
			sb.append("\">");
		}
		
		else 
		{
			if (disp.isEntryByQtyDenom() || disp.isEntryByValueDenom())
			{
					// Passes this row's session id so that the target action can open that
					// session's payment media.
					sb.append("<u><a href='retrievePaymentMediaForAFAction.action?"); 
					sb.append("sessionID=");
					sb.append(uniqueId);
					sb.append("'>");
					sb.append(((money != null) && (!money.equals(""))) ? money : "0.00");
					sb.append("</a></u>");
			}
			
			else
			{
				sb.append("N/A");
			}
		}
		
		return sb.toString();			
	}
	
	/**
	 * Creates a comments text field that calls the function update in JavaScript on blur.
	 * 
	 * @param field
	 * @return String
	 * @throws ObjectLookupException
	 */
	public String getCommentsField(final String field) throws ObjectLookupException
	{
		
		MonetarySessionDisplayer disp = (MonetarySessionDisplayer)getCurrentRowObject();
		String uniqueId = disp.getSessionId().toPlainString();

		// A null property renders as an empty box rather than the text "null".
		Object val = LookupUtil.getBeanProperty(disp, field);

		if (val == null)
		{
			val = "";
		}

		StringBuffer sb = new StringBuffer();

		sb.append("<input type=\"text\" onblur=\"javascript:update(this");
		sb.append(",");
		sb.append(uniqueId);
		sb.append(",");
		sb.append("'");
		sb.append(field);
		sb.append("')");
		// The input is always named "comments", while update() receives the actual property name.
		sb.append("\" name=\"comments");
		sb.append("\" value=\"");
		// escape the comment so it cannot break out of the value attribute
		sb.append(val.toString().replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;"));
		sb.append("\" maxlength=\"1000\">");
		
		return sb.toString();			
	}	
	
	/**
	 * Displays a checked / red X / hidden Checkbox depending upon setting
	 * 
	 * @param field
	 * @return String
	 * @throws ObjectLookupException
	 */
	public String getCheckbox(final String field) throws ObjectLookupException
	{
		
		MonetarySessionDisplayer disp = (MonetarySessionDisplayer)getCurrentRowObject();
		String uniqueId = disp.getSessionId().toPlainString();
		// The property must be a non-null Boolean because it is unboxed. It is read before the
		// type checks, so this holds even when nothing is drawn.
		boolean checked = (Boolean) LookupUtil.getBeanProperty(disp, field);

		String checkedStr = "";
		
		if (checked)
		{
			checkedStr = "checked";
		}	

		StringBuffer sb = new StringBuffer();
		
		// Checkbox type 0 renders nothing and type 2 renders a red X. Any other value renders an
		// editable checkbox.
		if (disp.getCheckboxtype() == 0)
		{
			return(sb.toString());
		}

		if (disp.getCheckboxtype() == 2)
		{
			sb.append("<b class=\"redText\">X</b>");
			return(sb.toString());
		}
		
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
		
		return(sb.toString());
	}
	

	/**
	 * Returns the status of the current row's session
	 * 
	 * @return String
	 * @throws ObjectLookupException
	 */
	public String getStatus() throws ObjectLookupException
	{
		MonetarySessionDisplayer disp = (MonetarySessionDisplayer)getCurrentRowObject();
		return(disp.getSessionStatus());
	}
	
}
