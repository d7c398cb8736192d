/*
 * Renders reason type rows of a lookup table as links that call selectSearchValue with the type,
 * the description and the 'reasonTypeFrom' and 'reasonTypeFromName' targets.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.reasons.ReasonTypeDTO;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.decorator.TableDecorator;

public class PopupLookupReasonTypeFromWrapper extends TableDecorator {
  public PopupLookupReasonTypeFromWrapper() {
    super();
  }

  /**
   * The type is the link text; getLinkName passes the same arguments but shows the description.
   */
  public String getLinkCode() {
    ReasonTypeDTO dto = (ReasonTypeDTO) getCurrentRowObject();
    return "<a href=\"javascript:selectSearchValue('" + escapeJS(dto.getType()) + "', '"
      + escapeJS(dto.getDescription()) + "', 'reasonTypeFrom', 'reasonTypeFromName')\">"
      + StringEscapeUtils.escapeHtml(dto.getType()) + "</a>";
  }

  public String getLinkName() {
    ReasonTypeDTO dto = (ReasonTypeDTO) getCurrentRowObject();

    return "<a href=\"javascript:selectSearchValue('" + escapeJS(dto.getType()) + "', '"
      + escapeJS(dto.getDescription()) + "', 'reasonTypeFrom', 'reasonTypeFromName')\">"
      + StringEscapeUtils.escapeHtml(dto.getDescription()) + "</a>";
  }

  /**
   * Escapes for JavaScript, then for HTML, since the value sits in a quoted script argument inside
   * the href.
   */
  private String escapeJS(String value) {
    return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(value));
  }
}
