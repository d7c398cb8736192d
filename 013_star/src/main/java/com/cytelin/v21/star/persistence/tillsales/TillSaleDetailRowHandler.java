/*
 * Collects the detail rows of one till sale and links each row back to its sale header as it
 * arrives.
 */
package com.cytelin.v21.star.persistence.tillsales;

import com.cytelin.v21.star.framework.persistence.ibatis.IListRowHandler;

import java.util.ArrayList;
import java.util.List;

public class TillSaleDetailRowHandler implements IListRowHandler {

    private List results;
    private ITillSaleHeaderDTO sale;
    public TillSaleDetailRowHandler(ITillSaleHeaderDTO aSale) {
       this.sale = aSale;
    }

    public List getResults() {
        if (results == null)
            results = new ArrayList();
        return results;
    }

    /**
     * Rows that are not ITillSaleDetailDTO fail the cast; results is created lazily, so getResults
     * returns an empty list when no rows arrived.
     */
    public void handleRow(Object object){
        ITillSaleDetailDTO line = (ITillSaleDetailDTO) object;
        line.setSaleDTO(sale);

        if(results == null){
            results = new ArrayList();
        }

        results.add(object);
    }
}
