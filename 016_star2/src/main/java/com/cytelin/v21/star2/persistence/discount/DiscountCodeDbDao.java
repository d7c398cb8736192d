/*
 * Fetches one discount code by its code and type through the DiscountCode getByCode SQL map
 * statement.
 */
package com.cytelin.v21.star2.persistence.discount;

import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;

import java.util.HashMap;
import java.util.Map;

public class DiscountCodeDbDao extends BaseSqlMapClientDao implements IDiscountCodeDao {

    private static final String NAMESPACE = "DiscountCode.";

    private static final String GET = NAMESPACE + "getByCode";

    public IDiscountCodeDTO getDiscountCode(String discCode, String discType) {
        Map params = new HashMap();
        params.put("discCode", discCode);
        params.put("discType", discType);
        // Both values are put in the map even when null, and the cast expects the mapped result to
        // implement IDiscountCodeDTO.
        IDiscountCodeDTO discCodes = (IDiscountCodeDTO) queryForObject(GET, params);
        return discCodes;
    }
}
