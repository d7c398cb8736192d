/*
 * Renders PDT file rows as links that call the page script importPdtData. getLink passes the row's
 * index, and getFilenameLink passes the file name, escaped for JavaScript and then for HTML
 * because it sits in a quoted script inside an attribute. The link text is the requested property,
 * HTML-escaped.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.maintenance.application.order.PdtFileDisplayer;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.decorator.TableDecorator;
import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class PdtFileWrapper extends TableDecorator
{
    public String getLink(String field) throws ObjectLookupException
    {	
		PdtFileDisplayer displayer = (PdtFileDisplayer)getCurrentRowObject();
		
		// Concatenating with "" turns a null property into the text null instead of throwing.
		String linkText = "" + LookupUtil.getBeanProperty(displayer, field);

		return "<a href=\"javascript:importPdtData('" + displayer.getIndex() + "')\">" + StringEscapeUtils.escapeHtml(linkText) + "</a>";
    }


    public String getFilenameLink(String field) throws ObjectLookupException
    {
		PdtFileDisplayer displayer = (PdtFileDisplayer)getCurrentRowObject();

		String linkText = "" + LookupUtil.getBeanProperty(displayer, field);

		return "<a href=\"javascript:importPdtData('" + StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(displayer.getFileName())) + "')\">" + StringEscapeUtils.escapeHtml(linkText) + "</a>";
	}
}
