/*
 * Holds one DeprecatedProductGroupDTO for display and extends BaseDisplayer. The constructor sets
 * the DTO, and the getter and setter read or replace it without checks, so null can be stored.
 */
package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;

public class EntryBarProductGroupDisplayer extends BaseDisplayer {
    private DeprecatedProductGroupDTO productGroupDTO;

    public EntryBarProductGroupDisplayer(DeprecatedProductGroupDTO dto) {
        this.productGroupDTO = dto;
    }

    public DeprecatedProductGroupDTO getProductGroupDTO() {
        return productGroupDTO;
    }

    public void setProductGroupDTO(DeprecatedProductGroupDTO productGroupDTO) {
        this.productGroupDTO = productGroupDTO;
    }
}
