/*
 * Renders promotion rows of a lookup table as links that call the page script selectSearchValue
 * with the code, the description and the 'promotionFrom' and 'promotionFromName' targets.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.promotion.PromotionDTO;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.decorator.TableDecorator;

public class PopupLookupPromotionFromWrapper extends TableDecorator {
  public PopupLookupPromotionFromWrapper() {
    super();
  }

  /**
   * The code is the link text here; getLinkName builds the same call but shows the description.
   */
  public String getLinkCode() {
    PromotionDTO dto = (PromotionDTO) getCurrentRowObject();
    return "<a href=\"javascript:selectSearchValue('" + escapeJS(dto.getCode()) + "', '"
      + escapeJS(dto.getDescription()) + "', 'promotionFrom', 'promotionFromName')\">"
      + StringEscapeUtils.escapeHtml(dto.getCode()) + "</a>";
  }

  public String getLinkName() {
    PromotionDTO promotionCampaignDTO = (PromotionDTO) getCurrentRowObject();
    return "<a href=\"javascript:selectSearchValue('" + escapeJS(promotionCampaignDTO.getCode())
      + "', '" + escapeJS(promotionCampaignDTO.getDescription())
      + "', 'promotionFrom', 'promotionFromName')\">"
      + StringEscapeUtils.escapeHtml(promotionCampaignDTO.getDescription()) + "</a>";
  }

  /**
   * Escapes for JavaScript, then for HTML, because the value goes into a quoted script argument
   * inside the href attribute.
   */
  private String escapeJS(String value) {
    return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(value));
  }
}
