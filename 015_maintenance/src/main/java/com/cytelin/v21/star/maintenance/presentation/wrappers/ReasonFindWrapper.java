package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.reasons.ReasonDTO;

/**
 * Wrapper class for Reasons Presentation Domain
 */

public class ReasonFindWrapper extends BaseWrapper {

    /**
     * Returns a hidden input holding the row's primary key
     * @return hidden input display
     */
    public String getHidden() {
        ReasonDTO object = (ReasonDTO)getCurrentRowObject();
        String primaryKey = object.getPrimaryKey().toString();
        
        return "<input type=hidden name='primaryKey' value='" + primaryKey + "'>";
    }
}
