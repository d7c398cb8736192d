package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.maintenance.application.order.PurchaseOrderHeaderDisplayer;

import javax.servlet.http.HttpServletRequest;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/**
 * Table decorator for the purchase order header list.
 */
public class PurchaseOrderHeaderWrapper extends BaseWrapper
{
	/**
	 * Returns the value of the given field as a link to the order edit page.
	 * @param field The name of the field
	 * @return The HTML for the link
	 * @throws ObjectLookupException
	 */
	public String getLink(String field) throws ObjectLookupException
	{
		String cPath = ((HttpServletRequest)getPageContext().getRequest()).getContextPath();
		PurchaseOrderHeaderDisplayer object = (PurchaseOrderHeaderDisplayer)getCurrentRowObject();
		String linkText = escapeHtml(""+LookupUtil.getBeanProperty(object, field));
		
		// Enabled orders get the blackBoldText class. Other orders get the same link with no
		// class.
		if(object.isEnabled()){
			return "<a class='blackBoldText' href=\""+ cPath +"/" + "orderEdit.do?orderNumber="+object.getActualNumber() + "\">"+
			   		linkText +
			   "</a>";
		}
			
		return "<a href=\""+ cPath +"/" + "orderEdit.do?orderNumber="+object.getActualNumber() + "\">"+
	   		linkText +
	   "</a>";
	}
	
	/**
	 * Returns the formatted date of the given field as a link to the order edit page.
	 * @param field The name of the field
	 * @return The HTML for the link
	 * @throws ObjectLookupException
	 */
	@Override
	public String getFormattedDate(String field) throws ObjectLookupException
	{	
		String cPath = ((HttpServletRequest)getPageContext().getRequest()).getContextPath();
		PurchaseOrderHeaderDisplayer object = (PurchaseOrderHeaderDisplayer)getCurrentRowObject();
		// The link text is whatever the base formatting returns, or "null" if it returns null.
		String linkText =  "" + super.getFormattedDate(field);

		if(object.isEnabled()){
			return "<a class='blackBoldText' href=\""+ cPath +"/" + "orderEdit.do?orderNumber="+object.getActualNumber() + "\">"+
			   		linkText +
			   "</a>";
		}
			
		return "<a href=\""+ cPath +"/" + "orderEdit.do?orderNumber="+object.getActualNumber() + "\">"+
	   		linkText +
	   "</a>";
		
	}
	
	
	/**
	 * Returns the value of the given field as a link that selects the order in a lookup.
	 * @param field The name of the field
	 * @return The HTML for the link
	 * @throws ObjectLookupException
	 */
	public String getLookupLink(String field) throws ObjectLookupException
	{
		String cPath = ((HttpServletRequest)getPageContext().getRequest()).getContextPath();
		PurchaseOrderHeaderDisplayer object = (PurchaseOrderHeaderDisplayer)getCurrentRowObject();
		String linkText = escapeHtml(""+LookupUtil.getBeanProperty(object, field));
		// The edit URL is built here but handed to selectLookupOrder rather than followed as a
		// plain link.
		String url		= cPath +"/" + "orderEdit.do?orderNumber="+object.getActualNumber();

		
		return "<a href=\"javascript:selectLookupOrder('"+ url+"')\">"+linkText+"</a>";
	}
	
	/**
	 * Returns a link to print the current order.
	 * @return The HTML for the link
	 * @throws ObjectLookupException
	 */
	public String getPrintOrder() throws ObjectLookupException
	{
		String cPath = ((HttpServletRequest)getPageContext().getRequest()).getContextPath();
		PurchaseOrderHeaderDisplayer object = (PurchaseOrderHeaderDisplayer)getCurrentRowObject();

		// Each order's print link uses its actual number, the same key as the edit link.
		return 	"<a class='smallBlueText' href=\"" + cPath  + "/" + "orderPrint.do?orderNumber=" + object.getActualNumber() + "\">"
				+ "<u>Print</u>  "
				+ "</a>";
	}
	
	/**
	 * Returns a check box that toggles the print flag of the current order.
	 * @return The HTML for the check box
	 * @throws ObjectLookupException
	 */
	public String getCheckBox() throws ObjectLookupException
	{		
		// Every row's checkbox shares the name ORDER_PRINT. With no value attribute, a checked box
		// posts "on", so the id carries the order number.
		PurchaseOrderHeaderDisplayer object = (PurchaseOrderHeaderDisplayer)getCurrentRowObject();

		// togglePrintFlag receives the element itself, so it can read the order number from its
		// id.
		return  "<input name='ORDER_PRINT' type='checkbox' id='" + object.getActualNumber() + "' onClick=\"javascript:togglePrintFlag(this)\"/>";
	}

	/**
	 * Replaces the five HTML-special characters with entities and returns null for null.
	 */
	private static String escapeHtml(Object value)
	{
		if(value == null)
			return null;
		String text = value.toString();
		StringBuilder sb = new StringBuilder(text.length());
		for(int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch(c)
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
