package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.promotion.PromotionDTO;

import javax.servlet.http.HttpServletRequest;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/**
 * Table decorator for the promotion list.
 */
public class PromotionWrapper extends BaseWrapper
{	
	/**
	 * Default constructor 
	 */
	public PromotionWrapper() 
	{
		super();
	}
	
	public String getNullValue()
	{
		return null;
	}
	
	/**
	 * Returns the status held in the given field, styled by its value.
	 * @param field The name of the field
	 * @return The HTML for the status
	 * @throws ObjectLookupException
	 */
	public String getColoured(String field) throws ObjectLookupException
	{		
		PromotionDTO promDTO = (PromotionDTO)getCurrentRowObject();
		String primaryKey = promDTO.getPrimaryKey().toString();
		// A null property throws NullPointerException here. Matching below is exact and
		// case-sensitive.
		String status = LookupUtil.getBeanProperty(promDTO, field).toString();
		String classColour = "";
		
		// Each known status maps to one CSS class. Any other status gets an empty class.
		if(status.equals("Active"))
			classColour = "greenText";
		if(status.equals("Inactive"))
			classColour = "redText";
		if(status.equals("Expired"))
			classColour = "greyText";
		if(status.equals("Pending"))
			classColour = "orangeText";
		
		// The element id is "desc" plus the primary key, so ids are unique per promotion.
		return 	"<a id=desc" + primaryKey 
				+ " class=" + classColour + ">"
				+ escapeHtml(status)
				+ "</a>";
	}
	
	/**
	 * Returns the View and Edit links for the current promotion.
	 * @return The HTML for the links
	 */
	public String getLinkViewEdit()
	{
		String cPath = ((HttpServletRequest)getPageContext().getRequest()).getContextPath();
		PromotionDTO object = (PromotionDTO)getCurrentRowObject();
		String primaryKey = object.getPrimaryKey().toString();

		// View and Edit go to the same action and differ only in the action parameter.
		return "<a href=\""+ cPath +"/" + "PromotionPopPromotion.do?primaryKey="+primaryKey+"&action=view" + "\">"+
	   		"View" +
	   "</a>" + " | " +
	   "<a href=\""+ cPath +"/" + "PromotionPopPromotion.do?primaryKey="+primaryKey+"&action=edit" + "\">"+
	   		"Edit" +
	   "</a>";
	}
	
	/**
	 * Returns the value of the given field as a link to view the promotion.
	 * @param field The name of the field
	 * @return The HTML for the link
	 * @throws ObjectLookupException
	 */
	public String getLink(String field) throws ObjectLookupException
	{
		String cPath = ( ((HttpServletRequest)getPageContext().getRequest()).getContextPath() );
		PromotionDTO object = (PromotionDTO)getCurrentRowObject();
		// A null property becomes the text "null" before escaping.
		String linkText = escapeHtml(""+LookupUtil.getBeanProperty(object, field));
		String primaryKey = object.getPrimaryKey().toString();

		return "<a href=\""+ cPath +"/" + "PromotionPopPromotion.do?primaryKey="+primaryKey+"&action=view" + "\">"+
	   		linkText +
	   "</a>";
	}
	
	/**
	 * Returns a check box for the current promotion, checked when active and disabled when expired.
	 * @return The HTML for the check box
	 */
	public String getCheckBox()
	{		
		PromotionDTO promDTO = (PromotionDTO)getCurrentRowObject();
		String primaryKey = promDTO.getPrimaryKey().toString();
		// The status must be non-null. Expired disables the box and Active checks it. The two
		// checks are independent.
		String status = promDTO.getStatus();
		String disabled = "";
		String checked = "";
		
		if(status.equals("Expired"))
			disabled = "disabled";
		
		if(status.equals("Active"))
			checked = "checked";
		
		int index = getListIndex();
		
		// The ID is the primary key and the name is "checkBox" plus the list index. updateActive
		// receives the ID, so it gets the key.
		return  "<input type=checkBox " + disabled + " ID=" + primaryKey + 
			" name=\"checkBox" + index + "\"" +
			" onclick=\"select_deselectAllCheckBoxes(this.checked, this.name, 'headerCheckBox', 'checkBox'); updateActive(this, this.id); \"" + checked + ">";
	}

	/**
	 * Returns a hidden input holding the promotion primary key.
	 * @return The HTML for the hidden input
	 */
	public String getHidden()
	{
		PromotionDTO object = (PromotionDTO)getCurrentRowObject();
		String primaryKey = object.getPrimaryKey().toString();

		return  "<input type=hidden name='primaryKey' value='" + primaryKey + "'>";
	}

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
