package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.maintenance.service.supplier.ISupplierDisplayer;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class ProductSupplierFindWrapper extends BaseWrapper {

    /**
     * getLink
     *
     * @param property String
     * @return String
     * @throws ObjectLookupException
     */
    public String getLink(String property) throws ObjectLookupException {
        String action = "/editProductBuying.do";
        HttpServletRequest req = ((HttpServletRequest) getPageContext().getRequest());
        String context = req.getContextPath();

        ISupplierDisplayer record = (ISupplierDisplayer) getCurrentRowObject();
        String index = record.getUniqueId();

        String linkText = String.valueOf(LookupUtil.getBeanProperty(record, property));

        if (property.equalsIgnoreCase("caseSize")) {
            linkText = record.getCaseSizeQty().toString() + " " + linkText;
        }

        if (property.equals("price")) {
            linkText = formatPrice(linkText);
        }

        if (property.equals("supplierName")) {
            return "<input type=hidden name='index' value='" + index + "'>"
                    + "<a href=\"" + context + action + "?index=" + index + "\">"
                    + linkText + "</a>";
        } else if (property.equals("mainSupplier")) {
            if (linkText.equals("true")) {
                return "<a href=\"" + context + action + "?index=" + index + "\">"
                        + "<input type=checkbox checked disabled='true'></a>";
            } else {
                return "<a href=\"" + context + action + "?index=" + index + "\">"
                        + "<input type=checkbox disabled='true'></a>";
            }

        } else {
            return "<a href=\"" + context + action + "?index=" + index + "\">"
                    + linkText + "</a>";

        }
    }

    /**
     * Formats the price to two decimal places. A price that is null, or the text "null",
     * is shown on the Supplier List as an empty string.
     * @param price the price as text
     * @return the formatted price, or an empty string
     */
    private String formatPrice(String price) {
        String p;
        if (price == null || price.trim().equalsIgnoreCase("null")) {
            p = "";   // instead of "0.00", use an empty string
        } else {
            BigDecimal tmp = new BigDecimal(price);
            tmp = tmp.setScale(2, BigDecimal.ROUND_HALF_UP);
            p = tmp.toString();
        }

        return p;
    }

}
