/*
 * Turns each row of a displaytag table of menu functions into two links that call the page script
 * popupPopulateParent with the row's id and name, aimed at the 'menuFunctionId' and 'programTitle'
 * targets.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.menu.MenuFunctionDTO;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.decorator.TableDecorator;

public class PopupLookupProgramWrapper extends TableDecorator {

  public PopupLookupProgramWrapper() {
    super();
  }

  /**
   * Both getters build the same script call and differ only in the visible text: the primary key
   * here, and the name in getLinkName.
   */
  public String getLinkCode() {
    MenuFunctionDTO dto = (MenuFunctionDTO) getCurrentRowObject();
    String id = escapeJS(dto.getPrimaryKey().toString());
    String name = escapeJS(dto.getName());
    return "<a href=\"javascript:popupPopulateParent(" + "'menuFunctionId'" + ", '" + id
      + "', " + "'programTitle'" + ", '" + name + "'  )\">"
      + StringEscapeUtils.escapeHtml(dto.getPrimaryKey().toString()) + "</a>";
  }

  public String getLinkName() {
    MenuFunctionDTO dto = (MenuFunctionDTO) getCurrentRowObject();
    String id = escapeJS(dto.getPrimaryKey().toString());
    String name = escapeJS(dto.getName());
    return "<a href=\"javascript:popupPopulateParent(" + "'menuFunctionId'" + ", '" + id
      + "', " + "'programTitle'" + ", '" + name + "'  )\">"
      + StringEscapeUtils.escapeHtml(dto.getName()) + "</a>";
  }

  /**
   * Escapes for a JavaScript string first and for HTML second, since the value sits in a
   * single-quoted argument inside a double-quoted href; a'b becomes a\'b.
   */
  private String escapeJS(String value) {
    return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(value));
  }
}
