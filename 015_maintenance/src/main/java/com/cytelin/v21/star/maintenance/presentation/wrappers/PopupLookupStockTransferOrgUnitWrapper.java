/*
 * Renders organisational unit rows of a lookup table as links that call
 * selectStockTransferOrgUntValues with the code, the name and the 'orgUnit' and 'orgUnitName'
 * targets; getLinkCode shows the code and getLinkName shows the name.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.decorator.TableDecorator;

public class PopupLookupStockTransferOrgUnitWrapper extends TableDecorator {

  public PopupLookupStockTransferOrgUnitWrapper() {
    super();
  }

  public String getLinkCode() {
    OrganisationalUnitDTO organisationalUnitDTO = (OrganisationalUnitDTO) getCurrentRowObject();
    // A null name becomes an empty string, so the script argument is '' and the text in
    // getLinkName is empty rather than the word null; the code gets no such default.
    String name = organisationalUnitDTO.getName() == null ? "" : organisationalUnitDTO.getName();
    String code = escapeJS(organisationalUnitDTO.getCode());
    String nme = escapeJS(name);
    // The space between the function name and its parentheses is still a valid JavaScript call.
    return "<a href=\"javascript:" + "selectStockTransferOrgUntValues " + "('" + code + "'" + ", '"
      + nme + "', 'orgUnit', 'orgUnitName')\">"
      + StringEscapeUtils.escapeHtml(organisationalUnitDTO.getCode()) + "</a>";
  }

  public String getLinkName() {
    OrganisationalUnitDTO organisationalUnitDTO = (OrganisationalUnitDTO) getCurrentRowObject();
    String name = organisationalUnitDTO.getName() == null ? "" : organisationalUnitDTO.getName();
    String code = escapeJS(organisationalUnitDTO.getCode());
    String nme = escapeJS(name);

    return "<a href=\"javascript:" + "selectStockTransferOrgUntValues " + "('" + code + "'" + ", '"
      + nme + "', 'orgUnit', 'orgUnitName')\">"
      + StringEscapeUtils.escapeHtml(name) + "</a>";
  }
  
  /**
   * Escapes for JavaScript, then for HTML, since the value lands in a quoted argument within the
   * href.
   */
  private String escapeJS(String escapeThis) {
    return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(escapeThis));

  }
}
