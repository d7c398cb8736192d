package com.cytelin.v21.star2.application.cashoffice.action.print;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;

/**
 * Base of the cash office actions that show a printer-friendly page: the page's title and the
 * start date printed in its header.
 */
public class BasePrintAction extends BaseSessionAction {

    /** The title printed at the top of the page */
    private String title;

    /** The date printed in the page's header */
    private String startDate;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
