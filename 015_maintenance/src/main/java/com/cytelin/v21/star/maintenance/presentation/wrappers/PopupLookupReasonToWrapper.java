/*
 * Renders reason rows of a lookup table as links that call selectSearchValue with the reason code,
 * the description and the 'reasonTo' and 'reasonToName' targets.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.reasons.ReasonDTO;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.decorator.TableDecorator;

public class PopupLookupReasonToWrapper extends TableDecorator {
  public PopupLookupReasonToWrapper() {
    super();
  }

  /**
   * The reason code is the link text; getLinkName passes identical arguments but shows the
   * description.
   */
  public String getLinkCode() {
    ReasonDTO dto = (ReasonDTO) getCurrentRowObject();
    return "<a href=\"javascript:selectSearchValue('" + escapeJS(dto.getReasonCode()) + "', '"
      + escapeJS(dto.getReasonDescription()) + "', 'reasonTo', 'reasonToName')\">"
      + StringEscapeUtils.escapeHtml(dto.getReasonCode()) + "</a>";
  }

  public String getLinkName() {
    ReasonDTO dto = (ReasonDTO) getCurrentRowObject();

    return "<a href=\"javascript:selectSearchValue('" + escapeJS(dto.getReasonCode()) + "', '"
      + escapeJS(dto.getReasonDescription()) + "', 'reasonTo', 'reasonToName')\">"
      + StringEscapeUtils.escapeHtml(dto.getReasonDescription()) + "</a>";
  }

  /**
   * Escapes for JavaScript, then for HTML, since the value sits in a quoted script argument inside
   * the href.
   */
  private String escapeJS(String value) {
    return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(value));
  }
}
