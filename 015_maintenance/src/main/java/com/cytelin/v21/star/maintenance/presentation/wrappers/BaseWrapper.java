package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.common.util.MessageUtils;

import java.math.BigDecimal;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.decorator.TableDecorator;
import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/**
 * BO wrapper superclass.
 */
public class BaseWrapper extends TableDecorator {
	/**
	 * Log File.
	 */
	protected ILog log = LogFactory.getLog(this.getClass());

	/**
	 * Looks up a message for the current request.
	 * @return
	 */
	public String getMessage(String key) {
		return MessageUtils.message((HttpServletRequest)getPageContext().getRequest(), key);
	}
	
	/**
	 * Formats the date held in the given property of the current row.
	 * @param field
	 * @return
	 * @throws ObjectLookupException
	 */
	public String getFormattedDate(String field) throws ObjectLookupException {
		Object o = LookupUtil.getBeanProperty(getCurrentRowObject(), field);
		if(o == null) {
			return "";
		}else {
			return getFormattedDate((Date) o);
		}
	}

	/**
	 * Formats a date without its time part.
	 * @param date
	 * @return
	 */
	public String getFormattedDate(Date date) {
		if(date == null){
			return "";
		}
		return Dates.displayDateOnly((HttpServletRequest)getPageContext().getRequest(), date);
	}
	
	public String getFormattedDateTime(Date date) {
		if(date == null){
			return "";
		}
		return Dates.displayDateTime((HttpServletRequest)getPageContext().getRequest(), date);
	}

	public String getFormattedDateTime(String field) throws ObjectLookupException {
		Object o = LookupUtil.getBeanProperty(getCurrentRowObject(), field);
		if(o == null) {
			return "";
		}else {
			return getFormattedDateTime((Date) o);
		}
	}

	/**
	 * Gives Monetary Value.
	 * @param field
	 * @return
	 * @throws ObjectLookupException
	 */
	public String getFormattedMoney(String field) throws ObjectLookupException {
		Object o = LookupUtil.getBeanProperty(getCurrentRowObject(), field);
		if(o == null) {
			return "";
		}else {
			BigDecimal money = new BigDecimal( o.toString() );
			return money.setScale(2, BigDecimal.ROUND_HALF_UP ).toString();
		}
	}

	/**
	 * Formats the given property of the current row to two decimal places.
	 * @param field
	 * @return
	 * @throws ObjectLookupException
	 */
	public String getFormattedPercentage(String field) throws ObjectLookupException {
		Object o = LookupUtil.getBeanProperty(getCurrentRowObject(), field);
		if(o == null) {
			return "";
		}else {
			BigDecimal percentage = new BigDecimal( o.toString() ).setScale( 2, BigDecimal.ROUND_HALF_UP );
			return percentage.toString();
		}
	}

	/**
	 * Renders the given property of the current row as a hidden input.
	 * @param field
	 * @return
	 * @throws ObjectLookupException
	 */
	public String getHiddenField(String field) throws ObjectLookupException{
		
		Object o = LookupUtil.getBeanProperty(getCurrentRowObject(), field);
		String value = "";
		if(o != null) {
			value = o.toString();
		}
		StringBuffer sb = new StringBuffer();
		sb.append("<input type=\"hidden\" name=\"hiddenField\"");
		sb.append(" value=\"");
		sb.append(StringEscapeUtils.escapeHtml(value));
		sb.append("\">");
		return sb.toString();
	}
	
	/**
	 * Gives the passes text.
	 * @param text
	 * @return
	 * @throws ObjectLookupException
	 */
	public String getText(String text) throws ObjectLookupException{
		return text;
	}
	
	public String getCheckbox(String field) throws ObjectLookupException{
		String fieldValue = LookupUtil.getBeanProperty(getCurrentRowObject(), field).toString();
		StringBuffer sb = new StringBuffer();
		
		sb.append("<input type=\"checkbox\" name=\"row");
		sb.append(getListIndex());
		sb.append("\" ");
		sb.append("onclick=\"toggleCheckbox('");
		sb.append(StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(fieldValue)));
		sb.append("', this.checked);\"");
		sb.append(">");
		return sb.toString();
	}
	
	/** Escapes a string for JavaScript after turning its double quotes into &amp;quot;.
	 * @param escapeThis The string which needs to be escaped.
	 */
	protected String escapeJS(String escapeThis){
	    return StringEscapeUtils.escapeJavaScript(escapeDoubleQuotes(escapeThis));
	 }
	
	/** Escapes double quotes with the html entity &amp;quot; */
	protected String escapeDoubleQuotes(String msg){
		
		if(msg == null){
			return "";
		}
		
		int pos = 0;
		StringBuffer sb = new StringBuffer(msg);
		int i = 0;
		do{
			String tmp = sb.toString();
			if(i == 0)
				pos = tmp.indexOf("\"");
			else
				pos = tmp.indexOf("\"", pos + 6);
			i++;
			if(pos != -1)
				sb.replace(pos, pos + 1, "&quot;");
		} while(pos != -1);
		
		return sb.toString();
	}
	
	/**
	 * Returns the context path of the current request.
	 * @return
	 */
	protected String getContextPath(){
    	return ((HttpServletRequest)getPageContext().getRequest()).getContextPath();
    }
}
