package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.reasons.ReasonTypeDTO;

/**
 * Wrapper class for ReasonTypes Presentation Domain
 */

public class ReasonTypeFindWrapper extends BaseWrapper {

    /**
     * Returns a hidden input holding the row's primary key
     * @return hidden input display
     */
    public String getHidden() {
        ReasonTypeDTO object = (ReasonTypeDTO)getCurrentRowObject();
        String primaryKey = object.getPrimaryKey().toString();
        
        return "<input type=hidden name='primaryKey' value='" + primaryKey + "'>";
    }
}
