/*
 * Product group level 2 fact stored in SA_PROD_GRP_L2_FACT; every data field comes from
 * BaseDetailFactDTO.
 */
package com.cytelin.v21.etl.persistence.fact.detail;

public class ProductGroupL2FactDTO extends BaseDetailFactDTO implements IBaseProductGroupFactDTO {
    
    private static final long serialVersionUID = -4840067264112545933L;

    @Override
    public String getTableName() {
        return "SA_PROD_GRP_L2_FACT";
    }
}
