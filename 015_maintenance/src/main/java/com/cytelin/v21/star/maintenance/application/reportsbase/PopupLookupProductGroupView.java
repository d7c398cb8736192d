package com.cytelin.v21.star.maintenance.application.reportsbase;

import com.cytelin.v21.star.framework.application.BaseFindView;

/**
 *  A view object that contains the data used by the product group lookup popup.
 */

public class PopupLookupProductGroupView extends BaseFindView
{

    /**
     * Blank means every listed group is selectable; otherwise only groups whose type id, as text,
     * equals this value.
     */
    private String              productGroupTypeId;
    /**
     * Blank lists the top-level groups; otherwise the children of the group with this code.
     */
    private String              productGroupCode;

    /** Returns the productGroupTypeId property */    
    public String getProductGroupTypeId ()
    {
        return productGroupTypeId;
    }

    /** Set the productGroupTypeId property */
    public void setProductGroupTypeId( String productGroupTypeId )
    {
        this.productGroupTypeId = productGroupTypeId;
    }

    /** Returns the productGroupCode property */    
    public String getProductGroupCode ()
    {
        return productGroupCode;
    }

    /** Set the productGroupCode property */
    public void setProductGroupCode( String productGroupCode )
    {
        this.productGroupCode = productGroupCode;
    }

}
