/*
 * Renders each row of supplier data, an ISupplierDisplayer, as display-tag table cells. Every
 * getter casts the current row object and reads the values it needs from it. Link cells use the
 * row's id as the index parameter. getLinkCode points to LocalProductBuying.do, and getLink points
 * to editLocalProductBuying.do. Text taken from the row passes through escapeHtml before it is
 * placed in markup. getLink chooses its cell shape by the field name it is given.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.maintenance.service.supplier.ISupplierDisplayer;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;

import org.displaytag.decorator.TableDecorator;
import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class ProductSupplierWrapper extends TableDecorator{
		
	public ProductSupplierWrapper() {
		super();
		
	}

	public String getLinkCode(){
		String contextPath = ( (HttpServletRequest)getPageContext().getRequest() ).getContextPath();
		
		ISupplierDisplayer supplierDisplayer = 
			(ISupplierDisplayer)getCurrentRowObject();
		
		int index = supplierDisplayer.getId();
		return "<a href=\"" + contextPath + "/LocalProductBuying.do?index=" + index + "\">"+
			escapeHtml(supplierDisplayer.getSupplierCode()) +
		"</a>";
		
	}
	
	public String getSupplierName(){

		ISupplierDisplayer supplierDisplayer = 
			(ISupplierDisplayer)getCurrentRowObject();
		return escapeHtml(supplierDisplayer.getSupplierName());
		
	}
	
	public String getProductName(){

		ISupplierDisplayer supplierDisplayer = 
			(ISupplierDisplayer)getCurrentRowObject();
		return escapeHtml(supplierDisplayer.getProductName());		
	}
	
	public String getPrice(){

		ISupplierDisplayer supplierDisplayer = 
			(ISupplierDisplayer)getCurrentRowObject();
		// Unlike the other getters, this value is not escaped, and a null price would throw here.
		return supplierDisplayer.getPrice().toString();
		
	}
	
	public String getLink(String field) throws ObjectLookupException {
		
		String action = "/editLocalProductBuying.do";
		String cPath = ( (HttpServletRequest)getPageContext().getRequest() ).getContextPath();
		ISupplierDisplayer supplierDisplayer = (ISupplierDisplayer)getCurrentRowObject();
		int index = supplierDisplayer.getId();
		// Concatenating with "" turns a null property into the text "null", which formatPrice
		// later maps to an empty string.
		String linkText = ""+LookupUtil.getBeanProperty(supplierDisplayer, field);
		
		if(field.equalsIgnoreCase("caseSize"))
		{
			BigDecimal caseSizeQty = supplierDisplayer.getCaseSizeQty();
			
			// case size quantity is shown without decimal places
			linkText = caseSizeQty.setScale(0, BigDecimal.ROUND_UP).toString() + linkText;
		}
		
		if(field.equals("price"))
		{
			// Formatting runs before escaping, so the pound sign and space are added to an already
			// rounded value, for example "£ 4.50".
			linkText = "\u00A3 "+formatPrice(linkText);
		}		
		// Escaping comes after all text changes and before the tags are added, so only the value
		// is escaped and the markup around it stays intact.
		linkText = escapeHtml(linkText);
		if(field.equals("supplierName"))
		  return "<input type=hidden name='index' value='"+index+"'>"+			
		  	"<a href=\""+ cPath + action +"?index="+index+ "\">"+linkText+"</a>";			
		else if(field.equals("mainSupplier"))
		{
			// Only the exact text "true" gives a checked box; any other value, including "null",
			// gives an unchecked one.
			if(linkText.equals("true"))
				return "<a href=\""+ cPath + action +"?index="+index+ "\">"+
					"<input type=checkbox checked disabled='true'>"+
				"</a>";
			else
				return "<a href=\""+ cPath + action +"?index="+index+ "\">"+
					"<input type=checkbox disabled='true'>"+
				"</a>";	
		}
		else 
			return "<a href=\""+ cPath + action +"?index="+index+ "\">"+linkText+"</a>";
	
	}
	
	private String formatPrice(String price)
	{
		// Rounds half up to two places, so 4.005 becomes 4.01. Non-numeric text makes the
		// BigDecimal constructor throw NumberFormatException.
		if(price != null && !price.trim().equalsIgnoreCase("null"))
		{
			BigDecimal i = new BigDecimal(price);
			BigDecimal o = i.setScale(2, BigDecimal.ROUND_HALF_UP);
			price = o.toString();
		}
		else
			price = "";
		
		return price;
  }

	private static String escapeHtml(Object value)
	{
		// A null result, when concatenated by a caller, shows as the text "null".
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
