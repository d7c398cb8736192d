/*
 * Form bean for the order group tab. initialise loads an order group, its parameters and its
 * attached product group links into editable fields, and the page then edits the code, the name
 * and the two selected type keys. maintain writes those fields back into the same objects before
 * they are saved. Code and name map to the group's name and description, so both directions must
 * stay in step. The populated flag ties the two calls together, and reset returns every field to
 * its empty state.
 */
package com.cytelin.v21.star.maintenance.application.suggestedorder;

import com.cytelin.v21.star.domain.product.IProductGroupBE;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseStructureTreeView;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.product.SboPstrParamDTO;

import java.util.ArrayList;
import java.util.Collection;

/**
 * View for Order Group tab
 */
public class OrderGroupView extends BaseStructureTreeView
{
	
    private ProductGroupStructureDTO orderGroup;
    private SboPstrParamDTO orderGroupParams;
    private String code;
    private String name;
    /**
     * Choice lists for the two type drop-downs. initialise reads them only as a fallback, so they
     * must be set before it runs if they are to supply a default.
     */
    private Collection allCalcTypes;
    private Collection allBalTypes;
    private PrimaryKey selectedCalcType;
    private PrimaryKey selectedBalType;
    /**
     * Attached links stay in this collection even when flagged deleted. deletedProductGroups is a
     * separate list that starts empty on each initialise.
     */
    private Collection attachedProductGroups;
    private Collection deletedProductGroups;
    private IProductGroupBE selectedGroup;
    private boolean validGroup;
    private boolean systemRootGroup;
    /**
     * Set only by initialise and cleared by reset. maintain does nothing while it is false, so a
     * view that was never loaded never writes into null DTOs.
     */
    private boolean populated = false;
    private boolean isNew = false;

    /**
     * Both orderGroup and orderGroupParams are dereferenced, so neither may be null. A null
     * attachedGroups becomes an empty list.
     */
    public void initialise( ProductGroupStructureDTO orderGroup,
                            SboPstrParamDTO orderGroupParams,
                            Collection attachedGroups )
    {
        this.orderGroup = orderGroup;

        this.orderGroupParams = orderGroupParams;

        if(attachedGroups != null)
        {
            this.attachedProductGroups = attachedGroups;
        }
        else
        {
            this.attachedProductGroups = new ArrayList();
        }

        this.deletedProductGroups = new ArrayList();

        code = orderGroup.getName();
        name = orderGroup.getDescription();

        // A stored type key wins; otherwise the first entry of allCalcTypes is taken. For example,
        // with no stored key and a list of three codes, the first code's primary key is selected.
        // With no list at all, the field keeps its previous value.
        if(orderGroupParams.getSboCalcType() != null)
        {
            this.selectedCalcType = orderGroupParams.getSboCalcType();
        }
        else if(allCalcTypes != null && !allCalcTypes.isEmpty())
        {
            this.selectedCalcType = ((IValidationCode)allCalcTypes.iterator().next()).getPrimaryKey();
        }

        if(orderGroupParams.getSboBalanceOnHandCalcType() != null)
        {
            this.selectedBalType = orderGroupParams.getSboBalanceOnHandCalcType();
        }
        else if(allBalTypes != null && !allBalTypes.isEmpty())
        {
            this.selectedBalType = ((IValidationCode)allBalTypes.iterator().next()).getPrimaryKey();
        }

        // isNew copies the DTO's own flag at load time; only initialise and reset write it.
        this.isNew = orderGroup.isNew();
        this.populated = true;
    }

    /**
     * Copies code to the DTO's name, name to its description, and the selected keys to the
     * parameter DTO. It changes the very objects that getOrderGroup and getOrderGroupParams
     * return.
     */
    public void maintain()
    {
        if(populated)
        {
            orderGroup.setName(code);
            orderGroup.setDescription(name);

            orderGroupParams.setSboCalcType(selectedCalcType);
            orderGroupParams.setSboBalanceOnHandCalcType(selectedBalType);
        }
    }

    public ProductGroupStructureDTO getOrderGroup()
    {
        return orderGroup;
    }

    public SboPstrParamDTO getOrderGroupParams()
    {
        return orderGroupParams;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode( String code )
    {
        this.code = code;
    }

    public String getName()
    {
        return name;
    }

    public void setName( String name )
    {
        this.name = name;
    }

    public Collection getAllCalcTypes()
    {
        return this.allCalcTypes;
    }

    public void setAllCalcTypes( Collection allCalcTypes )
    {
        this.allCalcTypes = allCalcTypes;
    }

    public Collection getAllBalTypes()
    {
        return this.allBalTypes;
    }

    public void setAllBalTypes( Collection allBalTypes )
    {
        this.allBalTypes = allBalTypes;
    }

    /**
     * Exposes the key as a string for the form field; the setter below wraps the submitted string
     * back into a SimplePrimaryKey.
     */
    public String getSelectedCalcType()
    {
        return this.selectedCalcType.toString();
    }

    public void setSelectedCalcType( String selectedCalcType )
    {
        this.selectedCalcType = new SimplePrimaryKey(selectedCalcType);
    }

    public String getSelectedBalType()
    {
        return this.selectedBalType.toString();
    }

    public void setSelectedBalType( String selectedBalType )
    {
        this.selectedBalType = new SimplePrimaryKey(selectedBalType);
    }

    public Collection getAttachedProductGroups()
    {
        return attachedProductGroups;
    }

    public void setAttachedProductGroups( Collection attachedProductGroups )
    {
        this.attachedProductGroups = attachedProductGroups;
    }

    public Collection getDeletedProductGroups()
    {
        return deletedProductGroups;
    }

    public void setDeletedProductGroups( Collection deletedProductGroups )
    {
        this.deletedProductGroups = deletedProductGroups;
    }

    public IProductGroupBE getSelectedGroup()
    {
        return selectedGroup;
    }

    public void setSelectedGroup( IProductGroupBE selectedGroup )
    {
        this.selectedGroup = selectedGroup;
    }

    public boolean getValidGroup()
    {
        return validGroup;
    }

    public void setValidGroup( boolean validGroup )
    {
        this.validGroup = validGroup;
    }
    
    public boolean getIsNew()
    {
    	return isNew;
    }

    public void reset()
    {
        orderGroup = null;
        orderGroupParams = null;
        code = null;
        name = null;
        allCalcTypes = null;
        allBalTypes = null;
        selectedCalcType = null;
        selectedBalType = null;
        attachedProductGroups = null;
        deletedProductGroups = null;
        selectedGroup = null;
        validGroup = false;
        systemRootGroup = false;
        isNew = false;
        populated = false;
    }

    public boolean isSystemRootGroup()
    {
        return systemRootGroup;
    }

    public void setSystemRootGroup( boolean systemRootGroup )
    {
        this.systemRootGroup = systemRootGroup;
    }
}
