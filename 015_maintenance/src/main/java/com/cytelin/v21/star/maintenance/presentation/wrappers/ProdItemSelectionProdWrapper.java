/*
 * Adds a hidden primary-key input and a link to a displaytag list of category product rows; the
 * link sends the row's key to processCommand.do with the updateSelection command.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.domain.product.CategoryProductsStructure;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/**
 * This is the table wrapper for the product list page
 */
public class ProdItemSelectionProdWrapper extends BaseWrapper {

  public String getHidden() {
    CategoryProductsStructure productsStructure = (CategoryProductsStructure) this
      .getCurrentRowObject();
    // The key is printed with toString and must be non-null.
    String primaryKey = productsStructure.getPrimaryKey().toString();
    return "<input type=hidden name='primaryKey' value='" + primaryKey + "'>";
  }

  /**
   * Prefixes the context path and uses as link text the HTML-escaped bean property that field
   * names; a null property shows as null.
   */
  public String getLink(String field) throws ObjectLookupException {
    String cPath = ((HttpServletRequest) this.getPageContext().getRequest()).getContextPath();
    CategoryProductsStructure productsStructure = (CategoryProductsStructure) this
      .getCurrentRowObject();
    String linkText = "" + LookupUtil.getBeanProperty(productsStructure, field);
    String primaryKey = productsStructure.getPrimaryKey().toString();
    return "<a href=\"" + cPath + "/processCommand.do?command=updateSelection&primaryKey="
      + primaryKey + "&action=view\">" + StringEscapeUtils.escapeHtml(linkText) + "</a>";
  }
}
