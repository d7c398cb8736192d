package com.cytelin.v21.star.maintenance.application.fuel;

import com.cytelin.v21.star.framework.application.BaseFindView;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * Form bean for finding fuel price changes.
 */
public class FindFuelPriceChangesFormBean extends BaseFindView {

    /**
     * These fields hold the text exactly as entered. The search action parses the dates using the
     * request's date format.
     */
    private String batchName;
    private String dateFrom;
    private String dateTo;
    private Collection priceChanges;

    /**
     * @return batch name
     */
    public final String getBatchName() { return batchName; }

    /**
     * @param batchName the name of the batch you wish to find.
     */
    public final void setBatchName(String batchName) { this.batchName = batchName; }

    /**
     * @return date from
     */
    public final String getDateFrom() { return dateFrom; }

    /**
     * @param dateFrom the date from saved as a string
     */
    public final void setDateFrom(String dateFrom) { this.dateFrom = dateFrom; }

    /**
     * @return date to (ie find price changes to this date)
     */
    public final String getDateTo() { return dateTo; }

    /**
     * @param dateTo date to saved as a string
     */
    public final void setDateTo(String dateTo) { this.dateTo = dateTo; }

    /**
     * Never returns null
     * @return the price changes which this form bean instance should list
     */
    public Collection getPriceChanges() {
        // While the field is null, a fresh empty list is returned on each call, so adding to that
        // list stores nothing on the form.
        if (priceChanges == null) {
            return new ArrayList();
        }
        return priceChanges;
    }
    
    /**
     * @param priceChanges the price changes to be displayed
     */
    public void setPriceChanges(final Collection priceChanges) {
        this.priceChanges = priceChanges;
    }

    /** {@inheritDoc} */
    @Override
    public void fullReset(ActionMapping mapping, HttpServletRequest request) {
        if (log.isDebugEnabled()) {
            log.debug("resetting view: doing real reset");
        }
        setBatchName(null);
        setDateFrom(null);
        setDateTo(null);
        // Resets to an empty list rather than null. The superclass reset runs last.
        setPriceChanges(new ArrayList());
        super.fullReset(mapping, request);
    }

}
