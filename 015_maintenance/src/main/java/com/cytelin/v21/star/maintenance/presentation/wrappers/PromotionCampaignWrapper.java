package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.promotion.PromotionCampaignDTO;

import javax.servlet.http.HttpServletRequest;

/**
 * Table decorator for the promotion campaign list.
 */
public class PromotionCampaignWrapper extends BaseWrapper
{
	/**
	 * Default constructor 
	 */
	public PromotionCampaignWrapper() 
	{
		super();
	}
	
	public String getNullValue()
	{
		return null;
	}
	
	/**
	 * Returns the campaign name as a link to the campaign page.
	 * @return The HTML for the link
	 */
	public String getNameLink()
	{
		String cPath = ( (HttpServletRequest)getPageContext().getRequest() ).getContextPath();		
		PromotionCampaignDTO object = (PromotionCampaignDTO)getCurrentRowObject();
		String primaryKey = object.getPrimaryKey().toString();
		// A null name escapes to null and shows as the text "null" in the link.
		String name = escapeHtml(object.getName());
		
		return "<a href=\""+ cPath +"/" + "PromotionPopPromotionCampaign.do?primaryKey="+primaryKey + "\">"+
		   		name +
		   "</a>";
	}
	
	/**
	 * Returns a selection check box for the current row.
	 * @return The HTML for the check box
	 */
	public String getCheckBox()
	{
		// The row's list index makes each checkbox name unique, e.g. "checkBox" followed by the
		// index. The script receives that name.
		int index = getListIndex();

		return  "<input type=\"checkBox\" name=\"checkBox" + index + "\" onclick=\"select_deselectAllCheckBoxes(this.checked, this.name);\">";
	}
	
	/**
	 * Returns a hidden input holding the campaign primary key.
	 * @return The HTML for the hidden input
	 */
	public String getHidden()
	{
		PromotionCampaignDTO object = (PromotionCampaignDTO)getCurrentRowObject();
		String primaryKey = object.getPrimaryKey().toString();

		// Every row writes an input named primaryKey, so the request carries one value per row in
		// table order.
		return  "<input type=hidden name='primaryKey' value='" + primaryKey + "'>";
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
