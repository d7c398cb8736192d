/*
 * Renders product lookup rows as links that pass the row's SKU and name to the page's
 * selectSearchValue script for the productCode and productName fields. The productCode column also
 * writes a hidden primaryKey input that holds the row key. Link text is HTML-escaped, and script
 * arguments are escaped to backslash-u sequences.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;

import org.displaytag.decorator.TableDecorator;
import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class ProductLookupWrapper extends TableDecorator {
    /**
     * Shared static logger for every instance of this decorator.
     */
    public static ILog log = LogFactory.getLog(ProductLookupWrapper.class);

    public String getLink(String property) throws ObjectLookupException {
        DeprecatedProductDTO record = (DeprecatedProductDTO) getCurrentRowObject();
        // The row key must be non-null, because its toString fills the hidden input.
        String primaryKey = record.getPrimaryKey().toString();

        String linkText = escapeHtml("" + LookupUtil.getBeanProperty(record, property));
        String productSku = escapeScript(record.getProductSku());
        String productName = escapeScript(record.getProductName());
        // Writes the column's property name to the log at error level for every cell rendered.
        log.error(">>>Wrap field = " + property);
        if (property.equals("productCode")) {
            return "<input type=hidden name='primaryKey' value='" + escapeHtml(primaryKey) + "'>"
                    + "<a href=\"" + "javascript:selectSearchValue('" + productSku + "', '" + productName + "', 'productCode', 'productName')\">"
                    + linkText + "</a>";
        } else {
            return "<a href=\"javascript:selectSearchValue('" + productSku + "', '" + productName + "', 'productCode', 'productName')\">"
                    + linkText + "</a>";
        }


    }

    private static String escapeScript(Object value) {
        String s = String.valueOf(value);
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isLetterOrDigit(c) || c == ' ') {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.toString();
    }

    /**
     * Turns ampersand, angle brackets and both quote characters into entities; a null value prints
     * as null.
     */
    private static String escapeHtml(Object value) {
        String s = String.valueOf(value);
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c); break;
            }
        }
        return sb.toString();
    }
}
