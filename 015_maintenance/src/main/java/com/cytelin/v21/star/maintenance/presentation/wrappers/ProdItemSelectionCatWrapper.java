/*
 * Adds three columns to a displaytag list of category item-selection rows: a checkbox, a hidden
 * primary-key input for clickable rows, and a link that opens the popup item-selection view for
 * that key.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.domain.product.ItemSelectionStructure;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/**
 * This is the table wrapper for the category item listing
 */
public class ProdItemSelectionCatWrapper extends BaseWrapper {

  /**
   * The disabled and checked parts stay empty, so every box renders enabled and unchecked. A row
   * with no key gets the id cb and the name activate, and a key rendered as 42 gives cb42 and
   * activate42.
   */
  public String getCheckBox() {
    ItemSelectionStructure itemSelectionStructure = (ItemSelectionStructure) this
      .getCurrentRowObject();
    String productID = "";
    String disabled = "";
    String checked = "";
    if (itemSelectionStructure.getPrimaryKey() != null) {
      productID = itemSelectionStructure.getPrimaryKey().getStringRepresentation();
    }
    String cb = "<input type=checkBox " + disabled + " ID=\"cb" + productID + "\" name=\""
      + "activate" + productID + "\" onclick=\"doNothing();\"" + checked + ">";
    return cb;
  }

  public String getHidden() {
    ItemSelectionStructure itemSelectionStructure = (ItemSelectionStructure) this
      .getCurrentRowObject();
    String primaryKey = itemSelectionStructure.getPrimaryKey().getStringRepresentation();
    // Only clickable rows submit a primaryKey value, and other rows get an empty cell; the key
    // must still be non-null, because it is read before this test.
    if (itemSelectionStructure.isClickable()) {
      return "<input type=hidden name='primaryKey' value='" + primaryKey + "'>";
    } else {
      return "";
    }
  }

  public String getLink(String field) throws ObjectLookupException {
    // The context path is prepended so the link resolves under the application's root.
    String cPath = ((HttpServletRequest) this.getPageContext().getRequest()).getContextPath();
    ItemSelectionStructure itemSelectionStructure = (ItemSelectionStructure) this
      .getCurrentRowObject();
    // Shows whichever bean property field names; the empty-string prefix turns any value into
    // text, so a null property appears as null.
    String linkText = "" + LookupUtil.getBeanProperty(itemSelectionStructure, field);
    String primaryKey = itemSelectionStructure.getPrimaryKey().getStringRepresentation();
    return "<a href=\"" + cPath + "/PopProductItemSelection.do?primaryKey=" + primaryKey
      + "&action=view\">" + StringEscapeUtils.escapeHtml(linkText) + "</a>";
  }
}
