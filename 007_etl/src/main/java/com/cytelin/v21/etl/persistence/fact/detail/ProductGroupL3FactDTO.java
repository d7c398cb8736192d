/*
 * Product group level 3 fact stored in SA_PROD_GRP_L3_FACT; every data field comes from
 * BaseDetailFactDTO.
 */
package com.cytelin.v21.etl.persistence.fact.detail;

public class ProductGroupL3FactDTO extends BaseDetailFactDTO implements IBaseProductGroupFactDTO {

    private static final long serialVersionUID = -8300758769884262373L;

    @Override
    public String getTableName() {
        return "SA_PROD_GRP_L3_FACT";
    }

}
