/*
 * Renders supplier search results as links. Clicking one calls selectSearchValue with the
 * supplier's code and name and the target field names supplierCode and supplierName. The
 * supplierCode column also emits a hidden primaryKey input, so each row contributes exactly one
 * key.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.decorator.TableDecorator;
import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/**
 * Decorates a SupplierDTO table
 *
 */
public class GenericSupplierWrapper extends TableDecorator {

    public String getLink(String field) throws ObjectLookupException {

        // Code and name are escaped twice, for JavaScript and then for HTML, because they sit
        // inside a quoted JS string within an HTML attribute.
        SupplierDTO supplierDTO = ((SupplierDTO) getCurrentRowObject());
        String code = escapeJS(supplierDTO.getSupplierCode());
        String name = escapeJS(supplierDTO.getSupplierName());
        String primaryKey = supplierDTO.getPrimaryKey().toString();

        // The link text is whatever bean property this column is bound to, read by name and then
        // HTML-escaped.
        String linkText = StringEscapeUtils.escapeHtml("" + LookupUtil.getBeanProperty(supplierDTO, field));

        if (field.equals("supplierCode")) {
            return "<input type=hidden name='primaryKey' value='" + primaryKey + "'>"
                    + "<a href=\"" + "javascript:selectSearchValue('" + code + "', '" + name
                    + "', 'supplierCode', 'supplierName')\">" + linkText + "</a>";
        } else {
            return "<a href=\"" + "javascript:selectSearchValue('" + code + "', '" + name
                    + "', 'supplierCode', 'supplierName')\">"
                    + linkText + "</a>";
        }
    }

    /**
     * JavaScript escaping is applied first and HTML escaping second, matching the nesting of a JS
     * string inside an href attribute.
     */
    private String escapeJS(String escapeThis) {
        return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(escapeThis));
    }

}
