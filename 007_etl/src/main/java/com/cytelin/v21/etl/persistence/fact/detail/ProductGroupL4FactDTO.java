/*
 * Product group level 4 fact stored in SA_PROD_GRP_L4_FACT; every data field comes from
 * BaseDetailFactDTO.
 */
package com.cytelin.v21.etl.persistence.fact.detail;

public class ProductGroupL4FactDTO extends BaseDetailFactDTO implements IBaseProductGroupFactDTO {

    private static final long serialVersionUID = 7106348199063648599L;

    @Override
    public String getTableName() {
        return "SA_PROD_GRP_L4_FACT";
    }

}
