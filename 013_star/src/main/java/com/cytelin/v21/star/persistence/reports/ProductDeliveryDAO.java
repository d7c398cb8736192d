/*
 * Runs three read-only lookups of product deliveries for reports. Each method packs its arguments
 * into a map under fixed keys and passes that map, with a statement name, to the inherited
 * queryForList, which returns the rows as a RecordBlock. The map keys must match the parameter
 * names that each named statement expects.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.persistence.QuietHashMap;

import java.math.BigDecimal;
import java.util.HashMap;

public class ProductDeliveryDAO extends BaseIBatisDAO implements IProductDeliveryDAO {

    public RecordBlock getProductDelivery(String deliveryNoteNumber) throws PersistenceException {

        HashMap argumentMap = new HashMap();

        argumentMap.put("deliveryNoteNumber", deliveryNoteNumber);

        return queryForList("getProductDelivery", argumentMap);
    }

    public RecordBlock getProductDeliveryLines(BigDecimal deliveryNoteId) throws PersistenceException {

        HashMap argumentMap = new HashMap();

        argumentMap.put("deliveryNoteId", deliveryNoteId);

        return queryForList("getProductDeliveryLines", argumentMap);
    }

    public RecordBlock findDeliveries(String supplierCode, String dateFrom, String dateTo) throws PersistenceException {

        QuietHashMap argumentMap = new QuietHashMap();

        // The dates are passed through as unparsed strings, and none of the three arguments is
        // checked for null here.
        argumentMap.put("supplier", supplierCode);
        argumentMap.put("dateFrom", dateFrom);
        argumentMap.put("dateTo", dateTo);

        return queryForList("findProductDeliveries", argumentMap);
    }

}
