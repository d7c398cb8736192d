/*
 * Plain holder of summary values for a status display: a count, a bean store status with a
 * separate terse flag, a selection and a description, none of them checked or derived here.
 */
package com.cytelin.v21.star.maintenance.application.systemstatus;

/**
 * Holds the values that its callers read and set.
 */
public class SystemStatusSummaryData {

    /**
     * Text, not a number, so it carries the count exactly as the caller formatted it.
     */
    private String count;

    /**
     * A separate flag; nothing here ties it to beanstoreStatus or changes that text.
     */
    private boolean beanstoreStatusTerse;

    private String beanstoreStatus;

    private String selection;

    private String description;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public boolean isBeanstoreStatusTerse() {
        return beanstoreStatusTerse;
    }

    public void setBeanstoreStatusTerse(boolean beanstoreStatusTerse) {
        this.beanstoreStatusTerse = beanstoreStatusTerse;
    }

    public String getBeanstoreStatus() {
        return beanstoreStatus;
    }

    public void setBeanstoreStatus(String beanstoreStatus) {
        this.beanstoreStatus = beanstoreStatus;
    }

    public String getSelection() {
        return selection;
    }

    public void setSelection(String selection) {
        this.selection = selection;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
