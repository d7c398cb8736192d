/*
 * Holds the find screen's criteria and results for future-prices batches. The date strings and
 * dateSelection are read by the find controller, which requires both dates or neither and a 'to'
 * date not before the 'from' date. Results are written to displayers. The search text is set to an
 * empty string at construction and by reset.
 */
package com.cytelin.v21.star.maintenance.application.futureprices;

import com.cytelin.v21.star.framework.application.BaseFindView;

import java.util.ArrayList;
import java.util.Collection;

/**
 * This is the Future Prices Find View
 */

public final class FuturePricesFindView extends BaseFindView
{
    // ATTRIBUTES

    private String dateFrom     = "";
    /**
     * Kept as typed; the find controller parses it only when it is non-empty.
     */
    private String dateTo       = "";
    /**
     * Defaults to "0" because the find controller converts it with new Integer(...), so an empty
     * or non-numeric value would throw NumberFormatException there.
     */
    private String dateSelection= "0";
    /**
     * The find controller replaces this with an empty list when no record block is returned, so
     * the page never gets null from it.
     */
    private Collection displayers = new ArrayList();

    // CONSTRUCTORS

    public FuturePricesFindView()
    {
        super();
        // Starting the search text at "" gives the first find an empty batch description rather
        // than null.
        setSearch("");
    }

    // GETTERS & SETTERS

    public String getDateFrom()
    {
        return dateFrom;
    }

    public void setDateFrom(String dateFrom)
    {
        this.dateFrom = dateFrom;
    }

    public String getDateTo()
    {
        return dateTo;
    }

    public void setDateTo(String dateTo)
    {
        this.dateTo = dateTo;
    }

	public String getDateSelection() {
		return dateSelection;
	}

	public void setDateSelection(String dateSelection) {
		this.dateSelection = dateSelection;
	}

    public Collection getDisplayers()
    {
        return displayers;
    }

    public void setDisplayers(Collection displayers)
    {
        this.displayers = displayers;
    }

    /**
     * Resets the search text of the form.
     */
    public void reset()
    {
        // This takes no arguments, so it is not the Struts reset(ActionMapping,
        // HttpServletRequest) hook. It only blanks the search text and leaves the dates and the
        // date selection as they were.
        setSearch("");
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Only the search, selection and the two dates are shown; dateSelection and the displayers
        // are left out.
        StringBuffer sb = new StringBuffer();
        sb.append("FuturePricesFindView:-");
        sb.append("\nSearch = ");
        sb.append(getSearch());
        sb.append("\nSelection = ");
        sb.append(getSelection());
        sb.append("\nDate from = ");
        sb.append(getDateFrom());
        sb.append("\nDate to = ");
        sb.append(getDateTo());
        return sb.toString();
    }
}
