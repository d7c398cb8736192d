package com.cytelin.v21.star.maintenance.application.returns;

import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;
import com.cytelin.v21.star.persistence.readonly.DispatchNoteReadOnlyDTO;

/**
 * Form bean of the ReturnsHeaderDisplayer screens: the properties its actions and pages read and set.
 */
public class ReturnsHeaderDisplayer extends BaseDisplayer {

    private String status;

    public ReturnsHeaderDisplayer() {
    }

    public ReturnsHeaderDisplayer(DispatchNoteReadOnlyDTO arg0) {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
