package com.cytelin.v21.star.maintenance.application.pdt;

import com.cytelin.v21.star.framework.application.BaseValidatorView;
import java.util.List;

/**
 * Form bean of the PrinterInfo screens: the properties its actions and pages read and set.
 */
public class PrinterInfoView extends BaseValidatorView {

    private List mediaList;

    private int status;

    public List getMediaList() {
        return mediaList;
    }

    public void setMediaList(List mediaList) {
        this.mediaList = mediaList;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
