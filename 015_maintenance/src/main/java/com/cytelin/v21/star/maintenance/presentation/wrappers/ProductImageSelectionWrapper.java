/*
 * Renders a row's image filename as a hidden form input, URL-encoded as UTF-8, so that a name such
 * as my pic.jpg is sent as my+pic.jpg.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.product.ProductImageDTO;

import java.net.URLEncoder;

public class ProductImageSelectionWrapper extends BaseWrapper {
    public String getHidden() {
        ProductImageDTO record = (ProductImageDTO) getCurrentRowObject();
        String encodedFileName = record.getFilename();

        // If encoding throws, the error is logged and the unencoded name is written instead.
        try {
            encodedFileName = URLEncoder.encode(encodedFileName, "UTF-8");
        } catch (Exception ex) {
            log.error(ex);
        }

        StringBuffer sb = new StringBuffer();
        sb.append("<input type=hidden name='filename' value='").append(encodedFileName).append("'>");

        return sb.toString();
    }
}
