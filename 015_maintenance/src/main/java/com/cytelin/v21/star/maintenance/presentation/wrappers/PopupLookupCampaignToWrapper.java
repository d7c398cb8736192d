/*
 * Renders promotion campaign rows in a lookup popup whose links fill the campaignTo and
 * campaignToName fields of the calling page through selectSearchValue. The arguments are the code
 * and the name, each escaped by escapeJS. The two columns differ only in the link text shown.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.promotion.PromotionCampaignDTO;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.decorator.TableDecorator;

public class PopupLookupCampaignToWrapper extends TableDecorator
{
  
	public String getLinkCode()
	{
		PromotionCampaignDTO promotionCampaignDTO = (PromotionCampaignDTO) getCurrentRowObject();
		// Substituting the empty string for a null name means the popup passes '' as the name.
		String desc = promotionCampaignDTO.getName()==null ? "" : promotionCampaignDTO.getName();
		String description = escapeJS(desc);
		String code = escapeJS(promotionCampaignDTO.getCode());
		return "<a href=\"javascript:selectSearchValue('"
		+code+"', '"+description+"', 'campaignTo', 'campaignToName')\">"+code+"</a>";
	}

	/**
	 * The link text is the HTML-escaped name.
	 */
	public String getLinkName()
	{		
		PromotionCampaignDTO promotionCampaignDTO = (PromotionCampaignDTO) getCurrentRowObject();
		String desc = promotionCampaignDTO.getName()==null ? "" : promotionCampaignDTO.getName();
		String description = escapeJS(desc);
		String code = escapeJS(promotionCampaignDTO.getCode());
		return "<a href=\"javascript:selectSearchValue('"
		+code+"', '"+description+"', 'campaignTo', 'campaignToName')\">"+StringEscapeUtils.escapeHtml(desc)+"</a>";
	}
	
    /**
     * JavaScript escaping comes before HTML escaping because the value sits in a single-quoted
     * script string inside a double-quoted href. For example, Tom's becomes Tom\'s.
     */
    private String escapeJS(String escapeThis)
    {
        return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(escapeThis));
    }
	
}
