/*
 * Renders fuel pricing table cells: a money formatter for any row property and an editable retail
 * price box per row. Both round to three decimals half up. Values that do not parse as numbers
 * fall back to an empty string or to the raw text.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.maintenance.application.fuel.ProductPriceFormBean;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/**
 * Change Fuels Product wrapper
 *
 *
 */
public class ChangeFuelPricingTableWrapper extends BaseWrapper {
    /**
     * @param field property (field) name
     * @return formatted field string
     * @throws ObjectLookupException Exception thrown by the object
     */
    public String getFormattedBigMoney(String field) throws ObjectLookupException {

        // The property is read by name through display-tag's LookupUtil, and a null value gives an
        // empty cell.
        Object val = LookupUtil.getBeanProperty(this.getCurrentRowObject(), field);
        if (val == null) {
            return "";
        }
        BigDecimal money = null;

        try {
            // Any value that does not parse gives an empty cell rather than an error; for example
            // "1.2345" becomes "1.235".
            money = new BigDecimal(val.toString());
        } catch (Exception e) {
            return "";
        }

        return money.setScale(3, RoundingMode.HALF_UP).toString();

    }

    public final String getNewPriceBox() {

        ProductPriceFormBean bean = (ProductPriceFormBean) this.getCurrentRowObject();
        String price = bean.getRetailPrice();
        BigDecimal p = null;

        try {
            p = new BigDecimal(price);
            // If parsing fails, including for a null price, the raw string is kept; a null then
            // becomes empty below.
            price = p.setScale(3, RoundingMode.HALF_UP).toString();
        } catch (Exception nfe) {
            price = bean.getRetailPrice();
        }
        if (price == null) {
            price = "";
        }

        StringBuffer sb = new StringBuffer();
        // Rows flagged invalid get a red cross image before the box.
        if (bean.isInvalid()) {
            sb.append("<img src=\"/maintenance/jsp/images/cross_red.jpg\"/>");
        }

        // The name product[index].retailPrice binds the box to the indexed property of the
        // submitted form.
        sb.append("<input type=\"text\" size=\"8\" maxlength=\"5\"  name=\"product[");
        sb.append(getListIndex());
        sb.append("].retailPrice\" value=\"");
        // Escaping is needed because unparsed raw text can reach this point.
        sb.append(escapeHtmlAttribute(price));
        sb.append("\" onkeyup=\"format(this, '1.3')\" onchange=\"javascript:updateModel(");
        sb.append(bean.getProductId()); // Product ID
        sb.append(", this)\">");

        return sb.toString();
    }

    /**
     * Replaces the five HTML-special characters with entities; text must be non-null.
     */
    private static String escapeHtmlAttribute(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
