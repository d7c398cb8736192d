/*
 * Product group level 5 fact stored in SA_PROD_GRP_L5_FACT; every data field comes from
 * BaseDetailFactDTO.
 */
package com.cytelin.v21.etl.persistence.fact.detail;

public class ProductGroupL5FactDTO extends BaseDetailFactDTO implements IBaseProductGroupFactDTO {
    
    private static final long serialVersionUID = -3770379805439717824L;

    @Override
    public String getTableName() {
        return "SA_PROD_GRP_L5_FACT";
    }

}
