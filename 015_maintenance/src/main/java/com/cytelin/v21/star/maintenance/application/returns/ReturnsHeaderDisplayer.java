package com.cytelin.v21.star.maintenance.application.returns;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;
import com.cytelin.v21.star.persistence.readonly.DispatchNoteReadOnlyDTO;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of a display table: the values its actions and wrappers read and set.
 */
public class ReturnsHeaderDisplayer extends BaseDisplayer {

    private String status;

    private DispatchNoteReadOnlyDTO dispatchNote;

    public ReturnsHeaderDisplayer() {
    }

    /**
     * A return (dispatch note to a supplier) as one row of the returns list; the status text is
     * set by the caller from the return's status code.
     */
    public ReturnsHeaderDisplayer(DispatchNoteReadOnlyDTO dispatchNote) {
        this.dispatchNote = dispatchNote;
    }

    public DispatchNoteReadOnlyDTO getDispatchNote() {
        return dispatchNote;
    }

    public PrimaryKey getPrimaryKey() {
        return dispatchNote.getPrimaryKey();
    }

    public String getReturnNumber() {
        return dispatchNote.getReturnNumber();
    }

    public String getSupplierCode() {
        return dispatchNote.getSupplierCode();
    }

    public String getSupplierName() {
        return dispatchNote.getSupplierName();
    }

    public Date getCreatedDate() {
        return dispatchNote.getCreatedDate();
    }

    public BigDecimal getTotalValue() {
        return dispatchNote.getTotalValue();
    }

    public BigDecimal getTotalRetail() {
        return dispatchNote.getTotalRetail();
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
