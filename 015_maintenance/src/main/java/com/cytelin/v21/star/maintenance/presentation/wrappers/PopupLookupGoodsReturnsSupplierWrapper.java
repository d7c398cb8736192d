/*
 * Renders each supplier row of a displaytag table as two links, one showing the supplier code and
 * one showing the supplier name. Each getter casts the current row to SupplierDTO and builds the
 * same selectSearchValues call, so clicking either column selects the same supplier. The call
 * passes a leading-quote flag, the code, the name and the target fields supplierCode and
 * supplierName.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.decorator.TableDecorator;

/*
    Used as part of the Goods Returns Maintenance lookup criteria for supplier code.
*/
public class PopupLookupGoodsReturnsSupplierWrapper extends TableDecorator 
{
    public PopupLookupGoodsReturnsSupplierWrapper()
    {
    }

    public String getLinkCode()
    {
        String retValue;
        SupplierDTO supplierDTO = (SupplierDTO)getCurrentRowObject();
        String sCode = PopupLookupGoodsReturnsSupplierWrapper.escapeJS(supplierDTO.getSupplierCode());
        String sName = supplierDTO.getSupplierName();
        // The flag is 1 only when the raw name begins with a double quote. It must be tested
        // before escapeJS, which drops everything up to that quote. For example, the name "Fresh
        // Foods (with a leading quote) gives remove 1 and passes Fresh Foods.
        int remove = 0;
        if(sName != null && sName.startsWith("\""))
            remove = 1;
        sName = PopupLookupGoodsReturnsSupplierWrapper.escapeJS(sName);
        // The call arguments are escaped for a JS string inside an HTML attribute, while the link
        // text is only HTML-escaped, so the text shows the whole code.
        retValue = (new StringBuilder()).append("<a href=\"javascript:selectSearchValues(")
            .append(remove)
            .append(", '")
            .append(sCode)
            .append("', '")
            .append(sName)
            .append("', 'supplierCode', 'supplierName')\">")
            .append(StringEscapeUtils.escapeHtml(supplierDTO.getSupplierCode()))
            .append("</a>")
            .toString();

        return retValue;
    }

    /**
     * Builds the same call as getLinkCode; only the link text differs, and it shows the full
     * HTML-escaped supplier name.
     */
    public String getLinkName()
    {
        String retValue;
        SupplierDTO supplierDTO = (SupplierDTO)getCurrentRowObject();
        String sCode = PopupLookupGoodsReturnsSupplierWrapper.escapeJS(supplierDTO.getSupplierCode());
        String sName = supplierDTO.getSupplierName();
        int remove = 0;
        if(sName != null && sName.startsWith("\""))
            remove = 1;
        sName = PopupLookupGoodsReturnsSupplierWrapper.escapeJS(sName);
        retValue = (new StringBuilder()).append("<a href=\"javascript:selectSearchValues(")
            .append(remove)
            .append(", '")
            .append(sCode)
            .append("', '")
            .append(sName)
            .append("', 'supplierCode', 'supplierName')\">")
            .append(StringEscapeUtils.escapeHtml(supplierDTO.getSupplierName()))
            .append("</a>")
            .toString();
        return retValue;
    }

    /**
     * Keeps only the text after the first double quote, then escapes it for JavaScript and then
     * for HTML; a null value is returned unchanged. For example, Acme "Ltd" becomes Ltd", then
     * Ltd\&quot;, so the passed name can differ from the shown one.
     */
    private static String escapeJS(String escapeThis)
    {
        if(escapeThis == null)
            return escapeThis;
        int index = escapeThis.indexOf("\"");
        String value = index < 0 ? escapeThis : escapeThis.substring(index + 1, escapeThis.length());
        return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(value));
    }
}
