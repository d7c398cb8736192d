/*
 * Renders each purchase order row as links showing the order number, the supplier name or the
 * raised date. Every getter casts the current row to IPurchaseOrder and builds the same
 * selectSearchValue call with the escaped number and supplier name for orderNoTo and
 * orderNoToName. Clicking any column selects the same order.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.decorator.TableDecorator;

/*
    Used as part of the lookup criteria for order number to.
*/
public class PopupLookupOrderNoToWrapper extends TableDecorator
{
    public PopupLookupOrderNoToWrapper()
    {
    }

    public String getLinkCode()
    {
        String retValue;
        IPurchaseOrder purchaseHeaderDTO = (IPurchaseOrder)getCurrentRowObject();
        // The supplier must be non-null, as its name is read for each column. The number is made
        // text with String.valueOf before escaping.
        String sCode = PopupLookupOrderNoToWrapper.escapeJS(String.valueOf(purchaseHeaderDTO.getNumber()));
        String sName = PopupLookupOrderNoToWrapper.escapeJS(purchaseHeaderDTO.getSupplier().getName());
        // The link text here is the number appended as it stands, while the argument is its
        // escaped text form.
        retValue = (new StringBuilder()).append("<a href=\"javascript:selectSearchValue('")
            .append(sCode)
            .append("', '")
            .append(sName)
            .append("', 'orderNoTo', 'orderNoToName')\">")
            .append(purchaseHeaderDTO.getNumber())
            .append("</a>")
            .toString();
        return retValue;
    }

    /**
     * Same call as getLinkCode; the text is the HTML-escaped supplier name.
     */
    public String getLinkName()
    {
        String retValue;
        IPurchaseOrder purchaseHeaderDTO = (IPurchaseOrder)getCurrentRowObject();
        String sCode = PopupLookupOrderNoToWrapper.escapeJS(String.valueOf(purchaseHeaderDTO.getNumber()));
        String sName = PopupLookupOrderNoToWrapper.escapeJS(purchaseHeaderDTO.getSupplier().getName());
        retValue = (new StringBuilder()).append("<a href=\"javascript:selectSearchValue('")
            .append(sCode)
            .append("', '")
            .append(sName)
            .append("', 'orderNoTo', 'orderNoToName')\">")
            .append(StringEscapeUtils.escapeHtml(purchaseHeaderDTO.getSupplier().getName()))
            .append("</a>")
            .toString();
        return retValue;
    }

    /**
     * The raised date must be non-null, because its toString is used as the link text.
     */
    public String getLinkDate()
    {
        String retValue;
        IPurchaseOrder purchaseHeaderDTO = (IPurchaseOrder)getCurrentRowObject();
        String sCode = PopupLookupOrderNoToWrapper.escapeJS(String.valueOf(purchaseHeaderDTO.getNumber()));
        String sName = PopupLookupOrderNoToWrapper.escapeJS(purchaseHeaderDTO.getSupplier().getName());
        retValue = (new StringBuilder()).append("<a href=\"javascript:selectSearchValue('")
            .append(sCode)
            .append("', '")
            .append(sName)
            .append("', 'orderNoTo', 'orderNoToName')\">")
            .append(purchaseHeaderDTO.getOrderRaisedDate().toString())
            .append("</a>")
            .toString();
        return retValue;
    }

    /**
     * JavaScript escaping goes inside HTML escaping because the attribute is decoded first. For
     * example, O'Neil reaches the script as O\'Neil.
     */
    private static String escapeJS(String escapeThis)
    {
        return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(escapeThis));
    }
}
