/*
 * Renders each product barcode row as links showing the SKU, the product name or the pack size.
 * Every getter casts the current row to ProductBarcodeDTO and builds the same selectSearchValue
 * call with the escaped SKU and product name for productFrom and productFromName. The pack size
 * appears only as link text and is never passed to the call, so every column selects the same
 * product.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.product.ProductBarcodeDTO;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.decorator.TableDecorator;

/*
    Used as part of the lookup criteria for product from.
*/
public class PopupLookupProductFromWrapper extends TableDecorator
{
    public PopupLookupProductFromWrapper()
    {
    }

    public String getLinkCode()
    {
        String retValue;
        ProductBarcodeDTO productBarcodeDTO = (ProductBarcodeDTO)getCurrentRowObject();
        // The SKU and name go into single-quoted JS strings inside the href, so both pass through
        // escapeJS.
        String sCode = PopupLookupProductFromWrapper.escapeJS(productBarcodeDTO.getProductSku());
        String sName = PopupLookupProductFromWrapper.escapeJS(productBarcodeDTO.getProductName());
        String sPackSize = StringEscapeUtils.escapeHtml(productBarcodeDTO.getPackSize() == null ? "" : productBarcodeDTO.getPackSize());
        // The link text is the SKU with HTML escaping only.
        retValue = (new StringBuilder()).append("<a href=\"javascript:selectSearchValue('")
            .append(sCode)
            .append("', '")
            .append(sName)
            .append("', 'productFrom', 'productFromName')\">")
            .append(StringEscapeUtils.escapeHtml(productBarcodeDTO.getProductSku()))
            .append("</a>")
            .toString();
        return retValue;
    }

    /**
     * Same call as getLinkCode; the link text is the HTML-escaped product name.
     */
    public String getLinkName()
    {
        String retValue;
        ProductBarcodeDTO productBarcodeDTO = (ProductBarcodeDTO)getCurrentRowObject();
        String sCode = PopupLookupProductFromWrapper.escapeJS(productBarcodeDTO.getProductSku());
        String sName = PopupLookupProductFromWrapper.escapeJS(productBarcodeDTO.getProductName());
        String sPackSize = PopupLookupProductFromWrapper.escapeJS(productBarcodeDTO.getPackSize() == null ? "" : productBarcodeDTO.getPackSize());
        retValue = (new StringBuilder()).append("<a href=\"javascript:selectSearchValue('")
            .append(sCode)
            .append("', '")
            .append(sName)
            .append("', 'productFrom', 'productFromName')\">")
            .append(StringEscapeUtils.escapeHtml(productBarcodeDTO.getProductName()))
            .append("</a>")
            .toString();
        return retValue;
    }

    /**
     * Shows the pack size as the link text and sends the same SKU and name as the other columns.
     */
    public String getLinkPackSize()
    {
        String retValue;
        ProductBarcodeDTO productBarcodeDTO = (ProductBarcodeDTO)getCurrentRowObject();
        String sCode = PopupLookupProductFromWrapper.escapeJS(productBarcodeDTO.getProductSku());
        String sName = PopupLookupProductFromWrapper.escapeJS(productBarcodeDTO.getProductName());
        // A null pack size becomes empty, so the column shows an empty link instead of failing.
        String sPackSize = StringEscapeUtils.escapeHtml(productBarcodeDTO.getPackSize() == null ? "" : productBarcodeDTO.getPackSize());
        retValue = (new StringBuilder()).append("<a href=\"javascript:selectSearchValue('")
            .append(sCode)
            .append("', '")
            .append(sName)
            .append("', 'productFrom', 'productFromName')\">")
            .append(sPackSize)
            .append("</a>")
            .toString();
        return retValue;
    }

    /**
     * Escapes for JavaScript, then for HTML. For example, O'Neil becomes O\'Neil, and a double
     * quote becomes \&quot;.
     */
    private static String escapeJS(String escapeThis)
    {
        return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(escapeThis));
    }
}
