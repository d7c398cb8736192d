/*
 * Renders each column of the product recipe search results by passing the cell value, together
 * with the row's product, to the inherited setUpPopUpBox. Only the code and name columns guard
 * that call. If it throws, they fall back to a plain div wired to the page's showHover and
 * hideHover scripts with a blank hover line. Retail price, KVI and own-brand columns first turn
 * the row's data into display markup, and any other property renders as an empty string.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.maintenance.application.productRecipe.ProductRecipeFindData;

import org.displaytag.exception.ObjectLookupException;

public class ProductRecipeFindWrapper extends BaseStockInfoWrapper
{

    /**
     * getLink
     *
     * @param property String
     * @return String
     * @throws ObjectLookupException
     */
    public String getLink(String property) throws ObjectLookupException
    {

        ProductRecipeFindData pfd = (ProductRecipeFindData) getCurrentRowObject();
        if (property.equals("code"))
        {
            // Held in a local so the fallback below can reuse it.
            String x = pfd.getProductDTO().getCode();
            try
            {
                return setUpPopUpBox(x, pfd.getProductDTO());
            } catch (Exception ex)
            {
                StringBuffer sb = new StringBuffer();
                // Fallback markup: showHover gets the blank hover line, the inherited box width
                // and height and the mouse event, and the cell text sits inside the div.
                sb.append("<div onmouseover=\"javascript:showHover('");
                sb.append(addBlankHoverLine());
                sb.append("',").append(getHoverTextBoxWidth()).append(", ").append(getHoverTextBoxHeight()).append(", event)\" onmouseout=\"javascript:hideHover()\">");
                // A null code leaves the div empty instead of printing null.
                if (x == null)
                {
                    sb.append("");
                } else
                {
                    sb.append(x);
                }
                sb.append("</div>");
                return sb.toString();
            }

        } else if (property.equals("name"))
        {
            try
            {
                return setUpPopUpBox(pfd.getProductDTO().getName(), pfd.getProductDTO());
            } catch (Exception ex)
            {
                StringBuffer sb = new StringBuffer();
                sb.append("<div onmouseover=\"javascript:showHover('");
                sb.append(addBlankHoverLine());
                sb.append("',").append(getHoverTextBoxWidth()).append(", ").append(getHoverTextBoxHeight()).append(", event)\" onmouseout=\"javascript:hideHover()\">");
                if (pfd.getProductDTO().getName() == null)
                {
                    sb.append("");
                } else
                {
                    sb.append(pfd.getProductDTO().getName());
                }
                sb.append("</div>");
                return sb.toString();
            }

        } else if (property.equals("packSize"))
        {
            // These columns have no fallback, so an exception from setUpPopUpBox reaches the
            // caller.
            return setUpPopUpBox(pfd.getPackSize(), pfd.getProductDTO());
        } else if (property.equals("status"))
        {
            return setUpPopUpBox(pfd.getStatus(), pfd.getProductDTO());
        } else if (property.equals("supplier"))
        {
            return setUpPopUpBox(pfd.getSupplier(), pfd.getProductDTO());
        } else if (property.equals("vatRate"))
        {
            return setUpPopUpBox(pfd.getVatRate(), pfd.getProductDTO());
        } else if (property.equals("caseSize"))
        {
            return setUpPopUpBox(pfd.getCaseSize(), pfd.getProductDTO());
        } else if (property.equals("cost"))
        {
            return setUpPopUpBox(pfd.getCost(), pfd.getProductDTO());
        } else if (property.equals("retailPrice"))
        {
            // Inactive rows show a blank price, and the status must be non-null. With the warning
            // flag set, a price of 1.99 is passed as a red span around 1.99; otherwise the raw
            // price is passed.
            if (pfd.getStatus().equals("Inactive"))
            {
                return setUpPopUpBox("", pfd.getProductDTO());
            } else if (pfd.isRetailPriceWarning())
            {
                return setUpPopUpBox("<span style='color:red'>" + pfd.getRetailPrice() + "</span>", pfd.getProductDTO());
            } else
            {
                return setUpPopUpBox(pfd.getRetailPrice(), pfd.getProductDTO());
            }
        } else if (property.equals("margin"))
        {
            return setUpPopUpBox(pfd.getMargin(), pfd.getProductDTO());
        } else if (property.equals("corporatePrice"))
        {
            return setUpPopUpBox(pfd.getCorporatePrice(), pfd.getProductDTO());
        } else if (property.equals("kvi"))
        {
            // KVI and own-brand flags become read-only checkboxes, checked when the flag is true.
            if (pfd.isKvi())
            {
                return setUpPopUpBox("<input type=checkbox checked disabled='true'>", pfd.getProductDTO());
            } else
            {
                return setUpPopUpBox("<input type=checkbox disabled='true'>", pfd.getProductDTO());
            }
        } else if (property.equals("ownBrand"))
        {
            if (pfd.isOwnBrand())
            {
                return setUpPopUpBox("<input type=checkbox checked disabled='true'>", pfd.getProductDTO());
            } else
            {
                return setUpPopUpBox("<input type=checkbox disabled='true'>", pfd.getProductDTO());
            }
        }
        // Any property not matched above gives an empty cell.
        return "";
    }

}
