/*
 * Renders promotion rows of a lookup table as links that call selectSearchValue with the code, the
 * description and the 'promotionTo' and 'promotionToName' targets, so a click fills the
 * upper-bound fields.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.promotion.PromotionDTO;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.decorator.TableDecorator;

public class PopupLookupPromotionToWrapper extends TableDecorator {
  public PopupLookupPromotionToWrapper() {
    super();
  }

  /**
   * The code is the link text here; getLinkName sends the same arguments but shows the
   * description.
   */
  public String getLinkCode() {
    PromotionDTO promotionCampaignDTO = (PromotionDTO) getCurrentRowObject();
    return "<a href=\"javascript:selectSearchValue('" + escapeJS(promotionCampaignDTO.getCode())
      + "', '" + escapeJS(promotionCampaignDTO.getDescription())
      + "', 'promotionTo', 'promotionToName')\">"
      + StringEscapeUtils.escapeHtml(promotionCampaignDTO.getCode()) + "</a>";
  }

  public String getLinkName() {
    PromotionDTO promotionCampaignDTO = (PromotionDTO) getCurrentRowObject();
    return "<a href=\"javascript:selectSearchValue('" + escapeJS(promotionCampaignDTO.getCode())
      + "', '" + escapeJS(promotionCampaignDTO.getDescription())
      + "', 'promotionTo', 'promotionToName')\">"
      + StringEscapeUtils.escapeHtml(promotionCampaignDTO.getDescription()) + "</a>";
  }

  /**
   * Escapes for JavaScript, then for HTML, because the value lands in a quoted script argument
   * within the href.
   */
  private String escapeJS(String value) {
    return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(value));
  }
}
