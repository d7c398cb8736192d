package com.cytelin.v21.star2.service.searchtransaction;

import java.util.Date;

/**
 * A from and to date of a search.
 */
public class DateRangeVO {

    private Date from;
    private Date to;

    public Date getFrom() {
        return from;
    }

    public void setFrom(Date from) {
        this.from = from;
    }

    public Date getTo() {
        return to;
    }

    public void setTo(Date to) {
        this.to = to;
    }
}
