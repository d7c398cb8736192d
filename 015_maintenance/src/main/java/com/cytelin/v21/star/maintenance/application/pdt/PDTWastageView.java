package com.cytelin.v21.star.maintenance.application.pdt;

import com.cytelin.v21.star.framework.application.BaseValidatorView;
import java.util.List;

/**
 * Form bean of the hand-held wastage service: the wastage reasons it lists and the status of a
 * posted list of wastages.
 */
public class PDTWastageView extends BaseValidatorView {

    private List reasons;

    private int status;

    private String documentRef;

    public List getReasons() {
        return reasons;
    }

    public void setReasons(List reasons) {
        this.reasons = reasons;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDocumentRef() {
        return documentRef;
    }

    public void setDocumentRef(String documentRef) {
        this.documentRef = documentRef;
    }
}
