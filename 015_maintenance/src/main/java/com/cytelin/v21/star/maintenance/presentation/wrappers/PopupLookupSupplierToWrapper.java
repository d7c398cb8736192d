package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.decorator.TableDecorator;

public class PopupLookupSupplierToWrapper extends TableDecorator {
  public PopupLookupSupplierToWrapper() {
    super();
  }

  public String getLinkCode() {
    SupplierDTO supplierDTO = (SupplierDTO) getCurrentRowObject();
    String code = escapeJS(supplierDTO.getSupplierCode());
    String name = supplierDTO.getSupplierName();
    int addQuotes = 0;
    if (name != null && name.startsWith("\"")) {
      addQuotes = 1;
    }
    name = escapeJS(name);
    // Code and name are quoted so the function receives them as strings,
    // even when they are entirely numeric
    return "<a href=\"javascript:selectSearchValues(" + addQuotes + ", " + "'" + code + "'" + ", '"
      + name + "', 'supplierTo', 'supplierToName')\">"
      + StringEscapeUtils.escapeHtml(supplierDTO.getSupplierCode()) + "</a>";
  }

  public String getLinkName() {
    SupplierDTO supplierDTO = (SupplierDTO) getCurrentRowObject();
    String code = escapeJS(supplierDTO.getSupplierCode());
    String name = supplierDTO.getSupplierName();
    int addQuotes = 0;
    if (name != null && name.startsWith("\"")) {
      addQuotes = 1;
    }
    name = escapeJS(name);

    return "<a href=\"javascript:" + "selectSearchValues(" + addQuotes + ", " + "'" + code + "'"
      + ", '" + name + "', 'supplierTo', 'supplierToName')\">"
      + StringEscapeUtils.escapeHtml(supplierDTO.getSupplierName()) + "</a>";
  }

  /**
   * Drops everything up to and including the first double quote and escapes the
   * rest for a javascript string inside an HTML attribute.
   */
  private String escapeJS(String escapeThis) {
    if (escapeThis == null) {
      return escapeThis;
    }
    int index = escapeThis.indexOf("\"");
    String value = index < 0 ? escapeThis : escapeThis.substring(index + 1, escapeThis.length());
    return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(value));
  }
}
