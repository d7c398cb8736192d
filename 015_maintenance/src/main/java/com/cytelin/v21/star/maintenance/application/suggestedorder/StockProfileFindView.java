package com.cytelin.v21.star.maintenance.application.suggestedorder;

import com.cytelin.v21.star.framework.application.BaseFindView;

/**
 * Holds the search criteria used to search for Stock Profiles and display the results.
 */
public class StockProfileFindView extends BaseFindView
{

    private String date;

    private int searchType;

    private boolean liveOnly;

    /**
     * @return Returns the date.
     */
    public String getDate( )
    {
        return date;
    }

    /**
     * @param date
     *            The date to set.
     */
    public void setDate( String date )
    {
        this.date = date;
    }

    /**
     * @return Returns the searchType.
     */
    public int getSearchType( )
    {
        return searchType;
    }

    /**
     * @param searchType
     *            The searchType to set.
     */
    public void setSearchType( int searchType )
    {
        this.searchType = searchType;
    }

    /**
     * @return Returns the liveOnly.
     */
    public boolean isLiveOnly( )
    {
        return liveOnly;
    }

    /**
     * @param liveOnly
     *            The liveOnly to set.
     */
    public void setLiveOnly( boolean liveOnly )
    {
        this.liveOnly = liveOnly;
    }

    /**
     * Method go back to initial values.
     */
    public void resetView( )
    {
        // searchType goes back to 1, not the int default of 0. The result list is not touched by
        // this method.
        date = null;
        searchType = 1;
        liveOnly = false;
        setSearch( null );
    }

}
