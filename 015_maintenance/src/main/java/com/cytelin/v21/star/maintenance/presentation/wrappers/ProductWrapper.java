package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;

import javax.servlet.http.HttpServletRequest;

import org.displaytag.decorator.TableDecorator;
import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/**
 * Display tag decorator for DeprecatedProductDTO rows. Every method needs rows of that type.
 */
public class ProductWrapper extends TableDecorator
{
	/**
	 * Default constructor 
	 */
	public ProductWrapper() 
	{
		super();
	}
	
	/**
	 * Sets the column called Code (Product code) as a link to the product edit page. 
	 * @return java.lang.String The HTML for the link
	 */
	public String getLinkCode()
	{
		String contextPath = ( (HttpServletRequest)getPageContext().getRequest() ).getContextPath();
		DeprecatedProductDTO productDTO = (DeprecatedProductDTO)getCurrentRowObject();

		// The row's primary key must be non-null, or toString throws NullPointerException.
		String primaryKey = productDTO.getPrimaryKey().toString();

		// Every link to the product edit page adds reload=true.
		return "<a href=\""+ contextPath +"/editLocalProduct.do?primaryKey="+primaryKey+"&reload=true" +"\">"+
			escapeHtml(productDTO.getProductSku()) +
		"</a>";
	}
	
	/**
	 * Returns the description of the Product.
	 * @return java.lang.String The description of the Product
	 */
	public String getDescription()
	{
		DeprecatedProductDTO productDTO = (DeprecatedProductDTO)getCurrentRowObject();
		return escapeHtml(productDTO.getProductDesc());
	}
		
	/**
	 * Returns the value of the <b>field</b> parameter as a link to the product edit page.
	 * @param field The name of the field
	 * @return java.lang.String The HTML for the link
	 * @throws org.displaytag.exception.ObjectLookupException
	 */
	public String getLink(String field) throws ObjectLookupException
	{
		String action = "/editLocalProduct.do";
		String cPath = ( (HttpServletRequest)getPageContext().getRequest() ).getContextPath();
		DeprecatedProductDTO productDTO = (DeprecatedProductDTO)getCurrentRowObject();
		String primaryKey = productDTO.getPrimaryKey().toString();

		// A null property becomes the text "null" here. The next check maps "null" in any case to
		// an empty cell.
		String linkText = ""+LookupUtil.getBeanProperty(productDTO, field);
		if(linkText == null || linkText.trim().equalsIgnoreCase("NULL"))
			linkText = "";
		linkText = escapeHtml(linkText);
		
		// The productSku column also writes a hidden primaryKey input, so the row key is posted
		// with the form.
		if (field.equals("productSku"))
			return "<input type=hidden name='primaryKey' value='"+primaryKey+"'>"+
				"<a href=\""+ cPath + action +"?primaryKey="+primaryKey+"&reload=true" + "\">"+linkText+"</a>";
		else 
			return "<a href=\""+ cPath + action +"?primaryKey="+primaryKey+"&reload=true" + "\">"+linkText+"</a>";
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
