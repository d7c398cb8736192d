/*
 * Renders cells for a stock transfer search results table: a link to the transfer's detail page, a
 * print checkbox and a hidden primary-key input. Each of these reads the current row as a
 * StockTransferFindLineDisplayer and is keyed on its transfer number. The checkbox reflects the
 * row's selectForPrint and canPrint flags and passes the transfer number and its own id to
 * printLineCheck.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.maintenance.application.goodsreceived.GoodsReceivedHeaderDisplayer;
import com.cytelin.v21.star.maintenance.application.stocktransferout.StockTransferFindLineDisplayer;

import javax.servlet.http.HttpServletRequest;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/**
 * Wrapper for Stock Transfer Find
 * it displays the order number with the prefix
 * and shows a checkbox to indicate if the stock transfer can be printed.  
 * 
 *
 */
public class StockTransferFindLineWrapper extends BaseWrapper
{
	public String getLink(String field) throws ObjectLookupException
	{
		// With no current row the cell is an empty string.
		if(getCurrentRowObject() != null)
		{
			StockTransferFindLineDisplayer displayer = (StockTransferFindLineDisplayer) getCurrentRowObject();			
			// The link text is the named property, HTML-escaped, or empty when it is null; the
			// href points at viewStockTransferOutDetails.do under the request's context path, with
			// the transfer number as its parameter.
			Object property = LookupUtil.getBeanProperty(displayer, field);
			String linkText = null;
			if (property != null)
			{ 
				linkText = escapeHtml(property.toString());
			} 
			else
			{
				linkText = "";
			}
			
			String cPath = ((HttpServletRequest) getPageContext().getRequest()).getContextPath();
			
			return "<a href=\"" + cPath + "/viewStockTransferOutDetails.do?stockTransferNumber="+displayer.getTransferNumber() + "\">"  + linkText + "</a>";
		}
		return "";
	}
	
	public String getFormatedOrderNumber()
	{
		if(getCurrentRowObject() != null)
		{
			GoodsReceivedHeaderDisplayer displayer = (GoodsReceivedHeaderDisplayer)getCurrentRowObject();
			String orderNumber ="";
			// The prefix comes first and then the number, and a null part is skipped; prefix ST
			// with number 1042 gives ST1042, and both null gives an empty string.
			if(displayer.getOrderNumberPrefix()!=null)
			{
				orderNumber = orderNumber.concat(displayer.getOrderNumberPrefix());
			}
			if(displayer.getOrderNumber()!= null)
			{
				orderNumber = orderNumber.concat(displayer.getOrderNumber());
			}
			return orderNumber;
		}
		return "";
	}
	
	public String getCheckBox(String field) throws ObjectLookupException 
	{
		StockTransferFindLineDisplayer displayer = 
			(StockTransferFindLineDisplayer)getCurrentRowObject();
		StringBuffer sb = new StringBuffer(255);
		
		sb.append("<input type=\"checkbox\" id=\"cb");
		sb.append(displayer.getTransferNumber());
		sb.append("\" onclick=\"javascript:printLineCheck('");
		sb.append(displayer.getTransferNumber());
		sb.append("','cb"+displayer.getTransferNumber());
		sb.append("')\" name=\"cb");
		sb.append(displayer.getTransferNumber());
		sb.append("\"");
		// Rows already chosen for printing render pre-ticked, and rows that cannot be printed
		// render DISABLED so the user cannot tick them.
		if(displayer.isSelectForPrint())
		{
			sb.append("checked='checked'");
		}
		if(!displayer.isCanPrint())
		{
			sb.append(" DISABLED ");
		}
		sb.append(">");
		
		return sb.toString();
	}
	
	/**
	 * Hidden input carrying the row's primary key.
	 * 
	 * @return hidden input
	 */
	
	public String getHidden() 
	{	
		StockTransferFindLineDisplayer object = (StockTransferFindLineDisplayer) getCurrentRowObject();
		
		// The transfer number is converted with toString, so a row without one throws
		// NullPointerException here.
		String primaryKey = object.getTransferNumber().toString();
		
		return ("<input type=hidden name='primaryKey' value='" + primaryKey + "'>");
	}
	
	/**
	 * Uses the same entity replacement as the other wrappers' htmlEscape but takes a String and
	 * would throw on null; getLink only calls it with a non-null value.
	 */
	private static String escapeHtml(String text)
	{
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch (c)
			{
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
