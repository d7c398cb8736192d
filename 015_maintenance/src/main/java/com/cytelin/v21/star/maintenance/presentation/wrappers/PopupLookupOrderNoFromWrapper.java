/*
 * Renders each purchase order row as links showing the order number, the supplier name or the date
 * the order was raised. All three getters cast the current row to IPurchaseOrder and build one
 * selectSearchValue call with the escaped order number and supplier name for orderNoFrom and
 * orderNoFromName. Whichever column is clicked, the same order is selected.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.decorator.TableDecorator;

/*
    Used as part of the lookup criteria for order number from.
*/
public class PopupLookupOrderNoFromWrapper extends TableDecorator
{
    public PopupLookupOrderNoFromWrapper()
    {
    }

    public String getLinkCode()
    {
        String retValue;
        IPurchaseOrder purchaseHeaderDTO = (IPurchaseOrder)getCurrentRowObject();
        // String.valueOf turns the number into text before escaping. The supplier must be
        // non-null, since its name is read for every column.
        String sCode = PopupLookupOrderNoFromWrapper.escapeJS(String.valueOf(purchaseHeaderDTO.getNumber()));
        String sName = PopupLookupOrderNoFromWrapper.escapeJS(purchaseHeaderDTO.getSupplier().getName());
        // The number column shows the String.valueOf form of the number as its link text.
        retValue = (new StringBuilder()).append("<a href=\"javascript:selectSearchValue('")
            .append(sCode)
            .append("', '")
            .append(sName)
            .append("', 'orderNoFrom', 'orderNoFromName')\">")
            .append(String.valueOf(purchaseHeaderDTO.getNumber()))
            .append("</a>")
            .toString();
        return retValue;
    }

    /**
     * Same call as getLinkCode; the link text is the HTML-escaped supplier name.
     */
    public String getLinkName()
    {
        String retValue;
        IPurchaseOrder purchaseHeaderDTO = (IPurchaseOrder)getCurrentRowObject();
        String sCode = PopupLookupOrderNoFromWrapper.escapeJS(String.valueOf(purchaseHeaderDTO.getNumber()));
        String sName = PopupLookupOrderNoFromWrapper.escapeJS(purchaseHeaderDTO.getSupplier().getName());
        retValue = (new StringBuilder()).append("<a href=\"javascript:selectSearchValue('")
            .append(sCode)
            .append("', '")
            .append(sName)
            .append("', 'orderNoFrom', 'orderNoFromName')\">")
            .append(StringEscapeUtils.escapeHtml(purchaseHeaderDTO.getSupplier().getName()))
            .append("</a>")
            .toString();
        return retValue;
    }

    /**
     * The raised date must be non-null; its toString form is the link text.
     */
    public String getLinkDate()
    {
        String retValue;
        IPurchaseOrder purchaseHeaderDTO = (IPurchaseOrder)getCurrentRowObject();
        String sCode = PopupLookupOrderNoFromWrapper.escapeJS(String.valueOf(purchaseHeaderDTO.getNumber()));
        String sName = PopupLookupOrderNoFromWrapper.escapeJS(purchaseHeaderDTO.getSupplier().getName());
        retValue = (new StringBuilder()).append("<a href=\"javascript:selectSearchValue('")
            .append(sCode)
            .append("', '")
            .append(sName)
            .append("', 'orderNoFrom', 'orderNoFromName')\">")
            .append(purchaseHeaderDTO.getOrderRaisedDate().toString())
            .append("</a>")
            .toString();
        return retValue;
    }

    /**
     * Escapes for JavaScript first and HTML second, because the browser decodes the attribute
     * before running the script. For example, Smith & Co is passed as Smith &amp; Co.
     */
    private static String escapeJS(String escapeThis)
    {
        return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(escapeThis));
    }
}
