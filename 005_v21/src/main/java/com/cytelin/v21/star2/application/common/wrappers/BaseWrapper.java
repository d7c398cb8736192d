/*
 * Extends the displaytag TableDecorator with helpers that table columns call to turn a property of
 * the current row into display text or an HTML form control. Most helpers read the property with
 * LookupUtil.getBeanProperty on getCurrentRowObject(), so they only give meaningful output while
 * displaytag is rendering a row. Dates go through Dates, and money goes through a DecimalFormat
 * built for MessageFactory's locale with the pattern #,##0.00. Most values written into value
 * attributes are HTML-escaped with StringEscapeUtils. The Struts2 helpers name inputs
 * tablename[rowId].property so that submitted edits map back onto the original rows, and the
 * checkbox variant adds the matching __checkbox_ hidden input.
 */
package com.cytelin.v21.star2.application.common.wrappers;

import com.cytelin.v21.star2.application.common.displayer.BaseDisplayer;
import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.application.common.util.MessageFactory;
import com.cytelin.v21.star2.inf.persistence.IRowId;
import com.cytelin.v21.star2.inf.util.Constants;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Date;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Logger;
import org.displaytag.decorator.TableDecorator;
import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class BaseWrapper extends TableDecorator {

	/**
	 * Named after the runtime subclass through getClass(), so log lines carry the concrete
	 * wrapper's name; getValue uses it.
	 */
	protected Logger log = Logger.getLogger(getClass());

	/**
	 * Plain message lookup through the shared MessageFactory instance; it needs no row context.
	 */
	public String getMessage(String key) {
		return MessageFactory.getInstance().getText(key);
	}

	/**
	 * Reads the named property of the current row and shows it as a date only. A property that is
	 * not a Date fails the cast with ClassCastException.
	 */
	public String getFormattedDate(String value) throws ObjectLookupException {
		Object columnValue = LookupUtil.getBeanProperty(getCurrentRowObject(),
				value);

		// A missing value shows as an empty cell rather than reaching Dates.
		if (columnValue == null)
			return "";

		return getFormattedDate((Date) columnValue);
	}

	/**
	 * Date-only overload used by the property-based variant and by getString; null gives "" rather
	 * than calling Dates.
	 */
	public String getFormattedDate(Date date) {
		if (date == null)
			return "";
		return Dates.displayDateOnly(date);
	}

	/**
	 * Same contract as getFormattedDate(Date), but uses Dates.displayDateTime, so the time is
	 * included.
	 */
	public String getFormattedDateTime(Date date) {
		if (date == null) {
			return "";
		}
		return Dates.displayDateTime(date);
	}

	public String getFormattedDateTime(String value) throws ObjectLookupException {
		Object columnValue = LookupUtil.getBeanProperty(getCurrentRowObject(), value);
		if (columnValue == null) {
			return "";
		}
		return getFormattedDateTime((Date) columnValue);
	}
	
	/**
	 * Shorthand for the two-argument version with the default money pattern.
	 */
	public String getFormattedMoney(String field) throws ObjectLookupException {
		return getFormattedMoney(field, "#,##0.00");
	}

	/**
	 * The property is converted through its toString into a BigDecimal, so numeric types and
	 * numeric strings both work, while a non-numeric string throws NumberFormatException. The
	 * amount passes through doubleValue() before formatting.
	 */
	public String getFormattedMoney(String field, String money_pattern)
			throws ObjectLookupException {
		// Grab the bean property
		Object columnValue = LookupUtil.getBeanProperty(getCurrentRowObject(),
				field);
		BigDecimal money = null;

		// A null property shows as a zero amount, not blank; getFormattedMoneyBlank is the variant
		// that shows blank instead.
		if (columnValue == null)
			money = Constants.ZERO;
		else
			money = new BigDecimal(columnValue.toString());

		// Set up the output Format Convert to a double for formatting
		DecimalFormat df = (DecimalFormat) DecimalFormat
				.getInstance(MessageFactory.getInstance().getLocale());
		// The pattern replaces the locale default, but grouping and decimal symbols still come
		// from the locale: 1234.5 becomes 1,234.50 in a locale using a comma for grouping and a
		// point for decimals.
		df.applyPattern(money_pattern);

		return df.format(money.doubleValue());
	}

	/**
	 * Rounds half up to two decimals and returns plain BigDecimal text, with no % sign and no
	 * locale formatting. For example, 12.345 becomes 12.35 and 7 becomes 7.00.
	 */
	public String getFormattedPercentage(String field)
			throws ObjectLookupException {
		
		// Grab the bean property
		Object columnValue = LookupUtil.getBeanProperty(getCurrentRowObject(), field);
		// A null property gives an empty cell.
		if (columnValue == null) return "";
		
		BigDecimal percentage = new BigDecimal(columnValue.toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
		return percentage.toString();
	}

	/**
	 * Every input produced here has the name hiddenField, so a submitted form receives them as one
	 * multi-valued parameter. A null property gives an empty value attribute.
	 */
	public String getHiddenField(String name) throws ObjectLookupException {
		// Grab the bean property
		Object columnValue = LookupUtil.getBeanProperty(getCurrentRowObject(), name);
		String value = "";

		if (columnValue != null)
			value = columnValue.toString();

		StringBuffer sb = new StringBuffer();
		sb.append("<input type=\"hidden\" name=\"hiddenField\" value=\"");
		sb.append(StringEscapeUtils.escapeHtml(value));
		sb.append("\">");
		return sb.toString();
	}

	/* Builds a hidden field; when the field is given as tablename.property
	 * the hidden field is named tablename[<ROWID>].property
	 */
	public String getHiddenFieldNamedTableRowStruts2(String field) throws ObjectLookupException {
		
		String fieldLookupName = "";
		String tableName = "";
		boolean table = false;
		
		// Only the first dot splits the field. For "items.qty", the table is items and the lookup
		// property is qty; for "a.b.c", the lookup property is b.c.
		if (field.indexOf(".") != -1) {
			fieldLookupName = field.substring(field.indexOf(".") + 1);
			tableName = field.substring(0,field.indexOf("."));
			table = true;
			
		}
		else
			fieldLookupName = field;
		
		// Grab the bean property
		Object columnValue = LookupUtil.getBeanProperty(getCurrentRowObject(), fieldLookupName);
		String value = "";

		if (columnValue != null)
			value = columnValue.toString();

		StringBuffer sb = new StringBuffer();
		sb.append("<input type=\"hidden\" name=\"");
		/* We specify the hidden field name in the form of tablename[rowId].property
		 * so that Struts2 can use this to update the original rows with any edits
		 */
		if (table) {
			sb.append(tableName).append("[");
			Object currentRowObject = getCurrentRowObject();
			// A row that does not implement IRowId gets an empty index, giving a name such as
			// items[].qty.
			if (currentRowObject instanceof IRowId){
				sb.append(((IRowId)currentRowObject).getRowId());
			}
			sb.append("].").append(fieldLookupName);
		}
		else {
			// With no dot, the field string is used verbatim as the input name.
			sb.append(field);
		}
		
		sb.append("\" value=\"");
		sb.append(StringEscapeUtils.escapeHtml(value));
		sb.append("\">");
		return sb.toString();
	}
	
	/**
	 * Returns its argument unchanged and does no row lookup.
	 */
	public String getText(String value) throws ObjectLookupException {
		return value;
	}

	/**
	 * Casts the whole current row to String, so this works only for tables whose rows are strings;
	 * other row types throw ClassCastException.
	 */
	public String getText() throws ObjectLookupException {
		return (String) getCurrentRowObject();
	}

	/**
	 * Each checkbox is named row plus displaytag's list index (row0, row1, ...). A click calls
	 * toggleCheckbox with the property value and the new checked state. The value is
	 * JavaScript-escaped and then HTML-escaped because it sits in a JS string literal inside an
	 * HTML attribute.
	 */
	public String getCheckbox(String propertyName) throws ObjectLookupException {
		String value = LookupUtil.getBeanProperty(getCurrentRowObject(), propertyName).toString();

		StringBuffer sb = new StringBuffer();
		sb.append("<input type=\"checkbox\" name=\"row");
		sb.append(getListIndex());
		sb.append("\" onclick=\"toggleCheckbox('");
		sb.append(StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(value)));
		sb.append("', this.checked);\">");

		return sb.toString();
	}

	/**
	 * Renders a read-only checkbox that is checked only when the property's text is exactly
	 * "true"; a Boolean TRUE qualifies through its toString.
	 */
	public String getDisplayOnlyCheckBox(String propertyName) throws ObjectLookupException {
		String value = LookupUtil.getBeanProperty(getCurrentRowObject(),
				propertyName).toString();

		StringBuffer sb = new StringBuffer();
		sb.append("<input type='checkbox' value='");
		sb.append(StringEscapeUtils.escapeHtml(value));
		sb.append("' disabled='true'");
		if (value.equals("true")) {
			sb.append(" checked ");
		}
		sb.append("/>");

		return sb.toString();
	}

	/**
	 * Emits an empty text input named after the given property; no row value is read, so the input
	 * starts blank.
	 */
	public String getTextField(String propertyName) throws ObjectLookupException {
		StringBuffer sb = new StringBuffer();
		sb.append("<input type=\"text\" name=\"");
		sb.append(propertyName);
		sb.append("\">");
		return sb.toString();
	}

	protected String escapeJS(String string) {
		// Double quotes become &quot; first, then JavaScript escaping is applied to the result.
		return StringEscapeUtils.escapeJavaScript(escapeDoubleQuotes(string));
	}

	/**
	 * Replaces every double quote with &quot;, and null gives "". The first pass searches from the
	 * start; later passes resume at pos + 6, the length of &quot;, so the inserted entity is
	 * skipped. Example a"b"c: the quote at 1 gives a&quot;b"c, the search resumes at 7 and finds
	 * the quote at 8, giving a&quot;b&quot;c.
	 */
	protected String escapeDoubleQuotes(String msg){
		if (msg == null) {
			return "";
		}
		
		StringBuffer sb = new StringBuffer(msg);
		String tmp;
		int pos = 0;
		int i = 0;
		do {
			tmp = sb.toString();
			if (i == 0) {
				pos = tmp.indexOf("\"");
				i++;
			} else
				pos = tmp.indexOf("\"", pos + 6);
			
			if (pos != -1) {
				sb.replace(pos, pos + 1, "&quot;");
			}
		} while (pos != -1);
		
		return sb.toString();
	}

	/**
	 * Requires the current row to be a BaseDisplayer. The checkbox's checked state follows
	 * isSelected, and a click calls updateCheckbox with the element, the row id and the given
	 * name.
	 */
	public String getSelect(String name) throws ObjectLookupException {
		BaseDisplayer displayer = (BaseDisplayer) this
				.getCurrentRowObject();

		StringBuffer sb = new StringBuffer();

		sb.append("<input type=\"checkbox\" onclick=\"javascript:updateCheckbox(this");
		sb.append(",'");
		sb.append(displayer.getRowId());
		sb.append("',");
		sb.append("'");
		sb.append(name);
		sb.append("')");
		sb.append("\" name=\"");
		sb.append(name);
		sb.append("\"");
		if (displayer.isSelected()) {
			sb.append(" checked ");
		}
		sb.append(">");

		return sb.toString();
	}
	
	/* Used in conjunction with javascript function updateCheckboxValue
	 * to set value of checkbox and hidden field to match checked or unchecked status. In Struts2
	 * an unchecked checkbox maps to nothing - so its property is left to keep its original value
	 * and the hidden field is used to detect un-ticking of the checkbox
	 */
	public String getInitialisedSelectTableRowStruts2(String field) throws ObjectLookupException {
		
		String fieldLookupName = "";
		String tableName = "";
		boolean table = false;
		
		// Same first-dot split as getHiddenFieldNamedTableRowStruts2: "items.active" gives table
		// items and property active.
		if (field.indexOf(".") != -1) {
			fieldLookupName = field.substring(field.indexOf(".") + 1);
			tableName = field.substring(0,field.indexOf("."));
			table = true;
			
		}
		else
			fieldLookupName = field;
		
		// Grab the bean property
		Object columnValue = LookupUtil.getBeanProperty(getCurrentRowObject(), fieldLookupName);
		boolean selected = false;

		// Only a Boolean TRUE counts as selected; null or a String "true" leaves the box
		// unchecked.
		if (Boolean.TRUE.equals(columnValue)) {
			selected = true;
		}

		StringBuffer sb = new StringBuffer();
		sb.append("<input type=\"checkbox\" onclick=\"javascript:updateCheckboxValue(this)\" ");
		sb.append("name=\"");
		/* We specify the field name in the form of tablename[rowId].property
		 * so that Struts2 can use this to update the original rows with any edits
		 */
		if (table) {
			sb.append(tableName).append("[");
			Object currentRowObject = getCurrentRowObject();
			if (currentRowObject instanceof IRowId){
				sb.append(((IRowId)currentRowObject).getRowId());
			}
			sb.append("].").append(fieldLookupName);
		}
		else {
			sb.append(field);
		}
		sb.append("\" ");
		sb.append("value=\"");
		sb.append(selected ? "true" : " false");
		sb.append("\" ");
		if (selected) {
			sb.append(" checked ");
		}
		sb.append(">");
		/* Create a hidden input field using name corresponding to the checkbox field name
		 * with __checkbox_ prefixed to it, which is the way 
		 * Struts2 handles checkboxes in actions
		 */
		 sb.append("<input type=\"hidden\" name=\"__checkbox_");
		 // The hidden name must repeat the checkbox name exactly, so it is built with the same
		 // table and rowId logic. For example, checkbox items[5].active pairs with
		 // __checkbox_items[5].active.
		 if (table) {
			sb.append(tableName).append("[");
			Object currentRowObject = getCurrentRowObject();
			if (currentRowObject instanceof IRowId){
				sb.append(((IRowId)currentRowObject).getRowId());
			}
			sb.append("].").append(fieldLookupName);
		 }
		 else {
				sb.append(field);
		 }
		 sb.append("\" ");
		 sb.append("value=\"");
		 sb.append(selected ? "true" : " false");
		 sb.append("\" >");
		 

		return sb.toString();
	}
	
	/**
	 * Like getSelect, but the checked state comes from the named property of the BaseDisplayer row
	 * instead of isSelected, and only a Boolean TRUE checks it.
	 */
	public String getInitialisedSelect(String name) throws ObjectLookupException {
		BaseDisplayer displayer = (BaseDisplayer) this
				.getCurrentRowObject();
        
		// Grab the bean property
		Object columnValue = LookupUtil.getBeanProperty(displayer, name);
		boolean selected = false;

		if (Boolean.TRUE.equals(columnValue)) {
			selected = true;
		}

		StringBuffer sb = new StringBuffer();

		sb.append("<input type=\"checkbox\" onclick=\"javascript:updateCheckbox(this");
		sb.append(",'");
		sb.append(displayer.getRowId());
		sb.append("',");
		sb.append("'");
		sb.append(name);
		sb.append("')");
		sb.append("\" name=\"");
		sb.append(name);
		sb.append("\"");
		if (selected) {
			sb.append(" checked ");
		}
		sb.append(">");

		return sb.toString();
	}

	/**
	 * A null value means zero. A non-numeric string throws NumberFormatException. The amount is
	 * formatted through doubleValue, whereas the BigDecimal overload formats the BigDecimal
	 * directly.
	 */
	public String formatMoney(String value) {
		BigDecimal money = null;

		if (value == null) {
			money = Constants.ZERO;
		} else {
			money = new BigDecimal(value);
		}

		DecimalFormat df = (DecimalFormat) DecimalFormat
				.getInstance(MessageFactory.getInstance().getLocale());
		df.applyPattern("#,##0.00");
		return df.format(money.doubleValue());

	}

	/**
	 * Formats the BigDecimal itself with the default money pattern; null is treated as zero.
	 */
	public String formatMoney(BigDecimal value) throws ObjectLookupException {

		if (value == null) {
			value = Constants.ZERO;
		}

		DecimalFormat df = (DecimalFormat) DecimalFormat
				.getInstance(MessageFactory.getInstance().getLocale());
		df.applyPattern("#,##0.00");
		return df.format(value);

	}

	/**
	 * Same formatting as getFormattedMoney with the default pattern, but a null property gives an
	 * empty string instead of a zero amount.
	 */
	public String getFormattedMoneyBlank(String value)
			throws ObjectLookupException {
		// Grab the bean property
		Object columnValue = LookupUtil.getBeanProperty(getCurrentRowObject(),
				value);
		BigDecimal money = null;

		if (columnValue == null)
			return "";
		else
			money = new BigDecimal(columnValue.toString());

		// Set up the output Format Convert to a double for formatting
		DecimalFormat df = (DecimalFormat) DecimalFormat
				.getInstance(MessageFactory.getInstance().getLocale());
		df.applyPattern("#,##0.00");

		return df.format(money.doubleValue());
	}

	/**
	 * Never throws. A failed lookup gives null; any other runtime failure is logged as a warning
	 * and returns the literal "error", which then appears in the cell through getString.
	 */
	public Object getValue(String field) {
		Object object = getCurrentRowObject();

		try {
			return LookupUtil.getBeanProperty(getCurrentRowObject(), field);

		} catch (ObjectLookupException e) {
			return null;
		} catch (RuntimeException e) {
			log.warn("Problem with field " + field + " on bean " + object);
			return "error";
		}
	}

	/**
	 * Dates are shown date-only through getFormattedDate, every other value uses toString, and
	 * null becomes "".
	 */
	public String getString(String field) {
		Object value = getValue(field);
		if (value instanceof Date){
			Date date = (Date) value;
			return (value == null) ? "": getFormattedDate(date);
		}
			
		return (value == null) ? "" : value.toString();
	}
	
}
