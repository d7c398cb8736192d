/*
 * Renders order schedule header rows as links to viewOrderScheduleDisplay.do under the request's
 * context path, with the row's scheduleCode as the code parameter. getLink reads the requested
 * property by reflection. A String is HTML-escaped, a Date is formatted for the request by
 * Dates.displayDateOnly, and any other type gives an empty cell.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.persistence.orderschedule.OrderScheduleHeaderDTO;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringEscapeUtils;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class OrderScheduleHeaderWrapper extends BaseWrapper
{
	public String getLink(String field) throws ObjectLookupException
	{
	    OrderScheduleHeaderDTO orderScheduleHeader = (OrderScheduleHeaderDTO) getCurrentRowObject();

	    // scheduleCode goes through escapeAttribute because the href value is delimited by single
	    // quotes.
	    String preLink = "<a href=\'"+((HttpServletRequest)getPageContext().getRequest()).getContextPath()+"/viewOrderScheduleDisplay.do?code="
			+escapeAttribute(LookupUtil.getBeanProperty(orderScheduleHeader, "scheduleCode"))+"\'>";
	    String postLink = "</a>";

	    // instanceof is false for null, so a null property falls through to the empty result.
	    if (LookupUtil.getBeanProperty(orderScheduleHeader, field) instanceof String)
	    {
	        return preLink +StringEscapeUtils.escapeHtml((String) LookupUtil.getBeanProperty(orderScheduleHeader, field))+postLink;
	    }
		else if (LookupUtil.getBeanProperty(orderScheduleHeader, field) instanceof Date)
	    {
	        return preLink + Dates.displayDateOnly((HttpServletRequest)getPageContext().getRequest(), (Date)LookupUtil.getBeanProperty(orderScheduleHeader, field))
				+postLink;
	    }
        else
        {
            return "";
        }
	}

	/**
	 * commons-lang escapeHtml does not encode the apostrophe, so it is replaced by &#39; to keep
	 * the single-quoted attribute intact. A null value becomes the text null through
	 * String.valueOf.
	 */
	private String escapeAttribute(Object value)
	{
		return StringEscapeUtils.escapeHtml(String.valueOf(value)).replace("'", "&#39;");
	}
}
