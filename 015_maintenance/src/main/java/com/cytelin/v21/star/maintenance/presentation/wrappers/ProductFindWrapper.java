/*
 * Renders each column of a product search results table for ProductFindData rows. getLink picks
 * the value by column name, formats it and passes it with the row's ProductDTO to setUpPopUpBox,
 * which is inherited along with formatDate and the hover helpers. Free text is HTML-escaped first,
 * dates go through formatDate, and flags become disabled checkboxes or styled spans. Only the code
 * and name columns recover when setUpPopUpBox throws.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.maintenance.application.prod.ProductFindData;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.exception.ObjectLookupException;

public class ProductFindWrapper extends BaseStockInfoWrapper {

  public String getLink(String field) throws ObjectLookupException {

    ProductFindData pfd = (ProductFindData) this.getCurrentRowObject();

    if (field.equals("code")) {
      String x = pfd.getProductDTO().getCode();
      // If building the popup fails for any reason, the cell falls back to a div whose hover shows
      // a blank line at the inherited box size, with the escaped code as its text.
      try {
        return setUpPopUpBox(StringEscapeUtils.escapeHtml(x), pfd.getProductDTO());
      } catch (Exception e) {
        StringBuffer sb = new StringBuffer();

        sb.append("<div onmouseover=\"javascript:showHover('");
        sb.append(addBlankHoverLine());
        sb.append("',").append(getHoverTextBoxWidth()).append(", ").append(getHoverTextBoxHeight())
          .append(", event)\" onmouseout=\"javascript:hideHover()\">");
        // The null check keeps the cell empty, since appending the null result of escapeHtml would
        // print the word null.
        if (x == null) {
          sb.append("");
        } else {
          sb.append(StringEscapeUtils.escapeHtml(x));
        }
        sb.append("</div>");
        return sb.toString();
      }
    }
    if (field.equals("name")) {
      // Same fallback as the code column, using the product name.
      try {
        return setUpPopUpBox(StringEscapeUtils.escapeHtml(pfd.getProductDTO().getName()),
          pfd.getProductDTO());
      } catch (Exception e) {
        StringBuffer sb = new StringBuffer();

        sb.append("<div onmouseover=\"javascript:showHover('");
        sb.append(addBlankHoverLine());
        sb.append("',").append(getHoverTextBoxWidth()).append(", ").append(getHoverTextBoxHeight())
          .append(", event)\" onmouseout=\"javascript:hideHover()\">");
        if (pfd.getProductDTO().getName() == null) {
          sb.append("");
        } else {
          sb.append(StringEscapeUtils.escapeHtml(pfd.getProductDTO().getName()));
        }
        sb.append("</div>");
        return sb.toString();
      }
    }
    // From here on there is no fallback, so an exception from setUpPopUpBox reaches the caller.
    if (field.equals("orderCode")) {
      return setUpPopUpBox(StringEscapeUtils.escapeHtml(pfd.getOrderCode()), pfd.getProductDTO());
    }
    // Date columns go through the inherited formatDate rather than HTML escaping.
    if (field.equals("created")) {
      return setUpPopUpBox(formatDate(pfd.getCreated()), pfd.getProductDTO());
    }
    if (field.equals("packSize")) {
      return setUpPopUpBox(StringEscapeUtils.escapeHtml(pfd.getPackSize()), pfd.getProductDTO());
    }
    if (field.equals("status")) {
      return setUpPopUpBox(pfd.getStatus(), pfd.getProductDTO());
    }
    if (field.equals("supplier")) {
      return setUpPopUpBox(StringEscapeUtils.escapeHtml(pfd.getSupplier()), pfd.getProductDTO());
    }
    if (field.equals("vatRate")) {
      return setUpPopUpBox(pfd.getVatRate(), pfd.getProductDTO());
    }
    if (field.equals("caseSize")) {
      return setUpPopUpBox(pfd.getCaseSize(), pfd.getProductDTO());
    }
    if (field.equals("cost")) {
      return setUpPopUpBox(pfd.getCost(), pfd.getProductDTO());
    }
    if (field.equals("firstSold")) {
      return setUpPopUpBox(formatDate(pfd.getFirstSold()), pfd.getProductDTO());
    }
    if (field.equals("lastSold")) {
      return setUpPopUpBox(formatDate(pfd.getLastSold()), pfd.getProductDTO());
    }
    if (field.equals("retailPrice")) {
      // inactive products show no retail price
      if (pfd.getStatus().equals("Inactive")) {
        return setUpPopUpBox("", pfd.getProductDTO());
      }
      // A price with a warning is drawn in red, and the value inside the span is not escaped.
      if (pfd.isRetailPriceWarning()) {
        return setUpPopUpBox("<span style='color:red'>" + pfd.getRetailPrice() + "</span>",
          pfd.getProductDTO());
      }
      return setUpPopUpBox(pfd.getRetailPrice(), pfd.getProductDTO());
    }
    if (field.equals("margin")) {
      // A notional margin is drawn with the blueBoldText class.
      if (pfd.isNotionalMargin()) {
        return setUpPopUpBox("<span class=\"blueBoldText\">" + pfd.getMargin() + "</span>",
          pfd.getProductDTO());
      }
      return setUpPopUpBox(pfd.getMargin(), pfd.getProductDTO());
    }
    if (field.equals("corporatePrice")) {
      return setUpPopUpBox(pfd.getCorporatePrice(), pfd.getProductDTO());
    }
    if (field.equals("kvi")) {
      // The kvi and ownBrand flags show as read-only checkboxes that are ticked when the flag is
      // set.
      if (pfd.isKvi()) {
        return setUpPopUpBox("<input type=checkbox checked disabled='true'>", pfd.getProductDTO());
      }
      return setUpPopUpBox("<input type=checkbox disabled='true'>", pfd.getProductDTO());
    }
    if (field.equals("ownBrand")) {
      if (pfd.isOwnBrand()) {
        return setUpPopUpBox("<input type=checkbox checked disabled='true'>", pfd.getProductDTO());
      }
      return setUpPopUpBox("<input type=checkbox disabled='true'>", pfd.getProductDTO());
    }

    // An unknown column name yields an empty cell rather than an error.
    return "";
  }
}
