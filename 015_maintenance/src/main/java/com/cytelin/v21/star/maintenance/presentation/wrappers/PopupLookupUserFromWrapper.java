/*
 * Renders person rows of a lookup table as links that call selectSearchValue with the logon name,
 * the surname and the 'userFrom' and 'userFromName' targets.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.person.PersonDTO;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.decorator.TableDecorator;

public class PopupLookupUserFromWrapper extends TableDecorator {
  public PopupLookupUserFromWrapper() {
    super();
  }

  /**
   * The logon name is the link text; getLinkName sends the same arguments but shows the surname.
   */
  public String getLinkCode() {
    PersonDTO personDTO = (PersonDTO) getCurrentRowObject();
    return "<a href=\"javascript:selectSearchValue('" + escapeJS(personDTO.getLogonName()) + "', '"
      + escapeJS(personDTO.getSurname()) + "', 'userFrom', 'userFromName')\">"
      + StringEscapeUtils.escapeHtml(personDTO.getLogonName()) + "</a>";
  }

  public String getLinkName() {
    PersonDTO personDTO = (PersonDTO) getCurrentRowObject();
    return "<a href=\"javascript:selectSearchValue('" + escapeJS(personDTO.getLogonName()) + "', '"
      + escapeJS(personDTO.getSurname()) + "', 'userFrom', 'userFromName')\">"
      + StringEscapeUtils.escapeHtml(personDTO.getSurname()) + "</a>";
  }

  /**
   * Escapes for JavaScript, then for HTML, since the value sits in a quoted script argument inside
   * the href.
   */
  private String escapeJS(String value) {
    return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(value));
  }
}
