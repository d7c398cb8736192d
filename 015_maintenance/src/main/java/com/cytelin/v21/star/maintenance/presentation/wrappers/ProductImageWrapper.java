/*
 * Renders product image rows as links that call the page's populateImageWin script with the image
 * path and filename. The absolutePath column shows the image itself as a 50 by 50 thumbnail, and
 * other columns show their property text, HTML-escaped. Script arguments and HTML text use
 * separate escapers because they are written into different contexts.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.product.ProductImageDTO;

import org.displaytag.decorator.TableDecorator;
import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class ProductImageWrapper extends TableDecorator {
    /**
     * getLink
     *
     * @param property String
     * @return String
     * @throws ObjectLookupException
     */
    public String getLink(String property) throws ObjectLookupException {
        ProductImageDTO record = (ProductImageDTO) getCurrentRowObject();
        String absPath = record.getAbsolutePath();
        String fName = record.getFilename();
        String linkText;
        if (property.equals("absolutePath")) {
            linkText = "<img src=\"" + escapeHtml(record.getAbsolutePath()) + "\" alt=\"" + escapeHtml(record.getFilename()) + "\" width=\"50\" height=\"50\">";
        } else {
            // Prefixing with an empty string turns a null property into the text null rather than
            // failing.
            linkText = escapeHtml("" + LookupUtil.getBeanProperty(record, property));
        }

        return "<a href=\"javascript:populateImageWin('" + escapeScript(absPath) + "', '" + escapeScript(fName) + "')\">" + linkText + "</a>";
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
     * Replaces the five HTML-special characters with entities; a null value becomes the text null
     * through String.valueOf.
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
