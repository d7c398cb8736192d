package com.cytelin.v21.star.maintenance.application.suggestedorder;

import com.cytelin.v21.star.domain.suggestedorder.IProductStockProfile;
import com.cytelin.v21.star.domain.suggestedorder.IStockProfile;
import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Holds the stock profile detail information. Used to create and update a StockProfile.
 */
public class StockProfileDetailView extends BaseValidatorView
{

    private IStockProfile stockProfile;

    private boolean newProfile;

    private String code;

    private String name;

    /**
     * Defaults are held as the strings typed in the form. StockProfileEditCtrl fills them from
     * toString() of the profile's values.
     */
    private String defaultMinimumStock;

    private String defaultMaximumStock;

    private String defaultReorderLevel;

    private String defaultDaysCover;

    private String fromDate;

    private String toDate;

    private boolean live;

    private String selection;

    private String search;

    private String errorMessage;

    private String entryBarErrorMessage;

    private Collection filteredProducts;

    /**
     * @return Returns the entryBarErrorMessage or blank String is null.
     */
    public String getEntryBarErrorMessage( )
    {
        return entryBarErrorMessage == null ? "" : entryBarErrorMessage;
    }

    /**
     * @param entryBarErrorMessage
     *            The entryBarErrorMessage to set.
     */
    public void setEntryBarErrorMessage( String entryBarErrorMessage )
    {
        this.entryBarErrorMessage = entryBarErrorMessage;
    }

    /**
     * @return Returns the newProfile.
     */
    public boolean isNewProfile( )
    {
        return newProfile;
    }

    /**
     * @param newProfile
     *            The newProfile to set.
     */
    public void setNewProfile( boolean newProfile )
    {
        this.newProfile = newProfile;
    }

    /**
     * @return Returns the code.
     */
    public String getCode( )
    {
        return code;
    }

    /**
     * @param code
     *            The code to set.
     */
    public void setCode( String code )
    {
        this.code = code;
    }

    /**
     * @return Returns the name.
     */
    public String getName( )
    {
        return name;
    }

    /**
     * @param name
     *            The name to set.
     */
    public void setName( String name )
    {
        this.name = name;
    }

    /**
     * @return Returns the fromDate.
     */
    public String getFromDate( )
    {
        return fromDate;
    }

    /**
     * @param fromDate
     *            The fromDate to set.
     */
    public void setFromDate( String fromDate )
    {
        this.fromDate = fromDate;
    }

    /**
     * @return Returns the toDate.
     */
    public String getToDate( )
    {
        return toDate;
    }

    /**
     * @param toDate
     *            The toDate to set.
     */
    public void setToDate( String toDate )
    {
        this.toDate = toDate;
    }

    /**
     * @return Returns the live.
     */
    public boolean isLive( )
    {
        return live;
    }

    /**
     * @return Returns "T" if the live attribute is set to true.
     */
    public String getLiveText( )
    {
        return live ? "T" : "";
    }

    /**
     * @param live
     *            The live to set.
     */
    public void setLive( boolean live )
    {
        this.live = live;
    }

    /**
     * @return Returns the defaultMinimumStock.
     */
    public String getDefaultMinimumStock( )
    {
        return defaultMinimumStock;
    }

    /**
     * @param defaultMinimumStock
     *            The defaultMinimumStock to set.
     */
    public void setDefaultMinimumStock( String defaultMinimumStock )
    {
        this.defaultMinimumStock = defaultMinimumStock;
    }

    public String getDefaultMaximumStock( )
    {
        return defaultMaximumStock;
    }

    public void setDefaultMaximumStock( String defaultMaximumStock )
    {
        this.defaultMaximumStock = defaultMaximumStock;
    }

    /**
     * @return Returns the defaultReorderLevel.
     */
    public String getDefaultReorderLevel( )
    {
        return defaultReorderLevel;
    }

    /**
     * @param defaultReorderLevel
     *            The defaultReorderLevel to set.
     */
    public void setDefaultReorderLevel( String defaultReorderLevel )
    {
        this.defaultReorderLevel = defaultReorderLevel;
    }

    /**
     * @return Returns the defaultDaysCover.
     */
    public String getDefaultDaysCover( )
    {
        return defaultDaysCover;
    }

    /**
     * @param defaultDaysCover
     *            The defaultDaysCover to set.
     */
    public void setDefaultDaysCover( String defaultDaysCover )
    {
        this.defaultDaysCover = defaultDaysCover;
    }

    /**
     * @return Returns the stockProfile.
     */
    public IStockProfile getStockProfile( )
    {
        return stockProfile;
    }

    /**
     * @param stockProfile
     *            The stockProfile to set.
     */
    public void setStockProfile( IStockProfile stockProfile )
    {
        this.stockProfile = stockProfile;
    }

    /**
     * @return Returns the selection.
     */
    public String getSelection( )
    {
        return selection;
    }

    /**
     * @param selection
     *            The selection to set.
     */
    public void setSelection( String selection )
    {
        this.selection = selection;
    }

    /**
     * @return Returns the search.
     */
    public String getSearch( )
    {
        return search;
    }

    /**
     * @param search
     *            The search to set.
     */
    public void setSearch( String search )
    {
        this.search = search;
    }

    /**
     * @return Returns the errorMessage.
     */
    public String getErrorMessage( )
    {
    	return errorMessage;
    }

    /**
     * @param errorMessage
     *            The errorMessage to set.
     */
    public void setErrorMessage( String errorMessage )
    {
        this.errorMessage = errorMessage;
    }

    /**
     * Filters the profile's products by code or name using the search text and selection
     * (0 exact, 1 starts with, 2 ends with, 3 contains).
     *
     * @return Returns the filteredProducts.
     */
    public Collection getFilteredProducts( )
    {
        // Filtering applies only when search is non-empty; otherwise the profile's own product
        // collection is returned, which may be null. stockProfile must be set before this is
        // called, and selection must be set whenever search is.
        if ( search != null && !search.equals( "" ) && stockProfile.getProducts( ) != null )
        {
            // A new list is built on each call. Dropping entries from it leaves the profile's
            // products alone, but the elements are the same objects.
            Collection filteredProducts = new ArrayList( );
            Iterator iter = stockProfile.getProducts( ).iterator( );
            IProductStockProfile product;
            boolean include;
            while ( iter.hasNext( ) )
            {
                product = (IProductStockProfile) iter.next( );
                include = false;
                // Matching ignores case and accepts a hit on either the code or the name. For
                // example, with search "ab", code "ABC" matches selection "1", and code "XAB"
                // matches "2" and "3" but not "1". Any selection other than "0" to "3" yields an
                // empty list.
                if ( selection.equals( String.valueOf( 0 ) )
                        && ( product.getProduct( ).getCode( ).equalsIgnoreCase( search ) || product.getProduct( )
                                .getName( ).equalsIgnoreCase( search ) ) )
                {
                    include = true;
                }
                if ( selection.equals( String.valueOf( 1 ) )
                        && ( product.getProduct( ).getCode( ).toUpperCase( ).startsWith( search.toUpperCase( ) ) || product
                                .getProduct( ).getName( ).toUpperCase( ).startsWith( search.toUpperCase( ) ) ) )
                {
                    include = true;
                }
                if ( selection.equals( String.valueOf( 3 ) )
                        && ( product.getProduct( ).getCode( ).toUpperCase( ).indexOf( search.toUpperCase( ) ) >= 0 || product
                                .getProduct( ).getName( ).toUpperCase( ).indexOf( search.toUpperCase( ) ) >= 0 ) )
                {
                    include = true;
                }
                if ( selection.equals( String.valueOf( 2 ) )
                        && ( product.getProduct( ).getCode( ).toUpperCase( ).endsWith( search.toUpperCase( ) ) || product
                                .getProduct( ).getName( ).toUpperCase( ).endsWith( search.toUpperCase( ) ) ) )
                {
                    include = true;
                }
                if ( include )
                {
                    filteredProducts.add( product );
                }
            }
            return filteredProducts;
        }
        else
        {
            // This is the profile's own collection, not a copy.
            return stockProfile.getProducts( );
        }
    }

    /**
     * Clears out all data held by the view.
     */
    public void resetView( )
    {
        // newProfile and entryBarErrorMessage are not cleared here; the Add and Edit controllers
        // set newProfile themselves.
        stockProfile = null;
        code = null;
        name = null;
        defaultMinimumStock = null;
        defaultMaximumStock = null;
        defaultReorderLevel = null;
        defaultDaysCover = null;
        fromDate = null;
        toDate = null;
        live = false;
        search = null;
        // errorMessage goes back to "" rather than null.
        errorMessage = "";
        filteredProducts = null;
        // Selection defaults to "1", the starts-with match.
        selection = String.valueOf( 1 );
    }

}
