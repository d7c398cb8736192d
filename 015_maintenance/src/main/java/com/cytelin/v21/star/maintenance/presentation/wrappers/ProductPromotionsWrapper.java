/*
 * Formats promotion rows for a displaytag table. Dates go through the inherited getFormattedDate,
 * text values are trimmed, and the SKU and selling unit code pass through unchanged.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.promotion.PromotionDTO;

import java.util.Date;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class ProductPromotionsWrapper extends BaseWrapper {
    public String getDate(String property) throws ObjectLookupException {

        PromotionDTO record = (PromotionDTO) getCurrentRowObject();

        // The named property must hold a Date; any other type throws ClassCastException.
        Date dte = (Date) LookupUtil.getBeanProperty(record, property);
        return getFormattedDate(dte);
    }

    public String getValue(String property) throws ObjectLookupException {

        PromotionDTO record = (PromotionDTO) getCurrentRowObject();

        String val = (String) LookupUtil.getBeanProperty(record, property);

        // A null property value makes trim throw a NullPointerException.
        return val.trim();
    }

    /**
     * Serves a column bound to sellingCode with the record's selling unit code.
     */
    public String getSellingCode() throws ObjectLookupException {

        PromotionDTO record = (PromotionDTO) getCurrentRowObject();

        return record.getSellingUnitCode();
    }

    public String getProductSku() throws ObjectLookupException {

        PromotionDTO record = (PromotionDTO) getCurrentRowObject();

        return record.getProductSku();
    }
}
