/*
 * Looks up the average sales row for one company, store and SKU by running a named mapped
 * statement and casting the single result to IAverageSalesPI.
 */
package com.cytelin.v21.star2.persistence.product;

import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;

import java.util.HashMap;
import java.util.Map;

public class AverageSalesDbDao extends BaseFactoryAwareSqlMapClientDao implements IAverageSalesDao {
   
   private static final String NAME_SPACE = "AverageSales.";
   
   /**
    * The trailing dot in NAME_SPACE makes this "AverageSales.getAverageSales".
    */
   private static final String AVERAGE_SALES = NAME_SPACE + "getAverageSales";
    
   public IAverageSalesPI getAverageSales(String companyCode, String storeCode, String sku) {      
      Map<Object, Object> params = new HashMap<Object, Object>();
      params.put("companyCode", companyCode);
      params.put("storeCode", storeCode);
      params.put("sku", sku);
      return (IAverageSalesPI)queryForObject(AVERAGE_SALES, params);
   }
}
