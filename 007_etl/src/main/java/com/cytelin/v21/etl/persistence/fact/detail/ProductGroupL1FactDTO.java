/*
 * Product group level 1 fact stored in SA_PROD_GRP_L1_FACT; every data field comes from
 * BaseDetailFactDTO.
 */
package com.cytelin.v21.etl.persistence.fact.detail;

public class ProductGroupL1FactDTO extends BaseDetailFactDTO implements IBaseProductGroupFactDTO {
    
    private static final long serialVersionUID = 7059522604871035253L;

    @Override
    public String getTableName() {
        return "SA_PROD_GRP_L1_FACT";
    }

}
