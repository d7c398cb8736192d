package com.cytelin.v21.star.persistence.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

/**
 * This class provides base functionality for the ProductGroupStructureTreeReadOnlyDTO class.
 * <p/>
 * A ProductGroupStructureTreeReadOnlyDTO
 * A Base Class for the ProductGroupStructureTreeReadOnlyDTO Data Transfer Object
 */
public class ProductGroupStructureTreeReadOnlyDTO
              extends PersistenceEntityImpl
{
    /**
     * this is the primary key
     */
    protected SimplePrimaryKey    primaryKey;
    /**
     * Each field has an old_ twin holding the value as loaded. The old_ setters never call
     * setModified, and equals and hashCode ignore the old_ values. The constructor is
     * package-private, so instances come from ProductGroupStructureTreeReadOnlyDTOHome.create.
     */
    protected SimplePrimaryKey    old_primaryKey;
    /**
     * this is the productGroup
     */
    protected SimplePrimaryKey    productGroup;
    protected SimplePrimaryKey    old_productGroup;
    /**
     * this is the child
     */
    protected SimplePrimaryKey    child;
    protected SimplePrimaryKey    old_child;
    /**
     * the column productGroupCode
     */
    protected String              productGroupCode;
    protected String              old_productGroupCode;
    /**
     * the column productGroupName
     */
    protected String              productGroupName;
    protected String              old_productGroupName;


    /**
     * Constructor.
     *
     * @exception BOException
     */
    ProductGroupStructureTreeReadOnlyDTO () throws BOException
    {
    }


    /**
     * Gets the primary key field of the table.
     *
     * @return returnvalue the PrimaryKey
     */
    public PrimaryKey getPrimaryKey ()
    {
    	return primaryKey;
    }


    /**
     * Sets the primary key field of the table.
     *
     * @param primaryKey the <code>PrimaryKey</code> value to set
     */
    public void setPrimaryKey (PrimaryKey primaryKey)
    {
    	// setModified must receive this.primaryKey before the assignment below; if the two lines
    	// are swapped it is given the new key twice. The cast makes any PrimaryKey that is not a
    	// SimplePrimaryKey throw ClassCastException, while null passes.
    	setModified (this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey)primaryKey;
    }


    /**
     * Gets the primary key field of the table.
     *
     * @return the oldPrimaryKey
     */
    public PrimaryKey getOldPrimaryKey ()
    {
        return old_primaryKey;
    }


    /**
     * Sets the primary key field of the table.
     *
     * @param primaryKey the oldPrimaryKey value to set
     */
    public void setOldPrimaryKey (PrimaryKey primaryKey)
    {
        // Unlike setPrimaryKey, this does not call setModified. Only the cast rule applies.
        old_primaryKey = (SimplePrimaryKey)primaryKey;
    }


    /**
     * Gets the productGroup field.
     *
     * @return returnvalue the PrimaryKey
     */
    public PrimaryKey getProductGroup ()
    {
    	return productGroup;
    }


    /**
     * Sets the productGroup field.
     *
     * @param productGroup the <code>PrimaryKey</code> value to set
     */
    public void setProductGroup (PrimaryKey productGroup)
    {
    	// Same order rule: the previous key goes to setModified before it is overwritten.
    	setModified (this.productGroup, productGroup);
        this.productGroup = (SimplePrimaryKey)productGroup;
    }


    /**
     * Gets the productGroup field.
     *
     * @return the oldProductGroup
     */
    public PrimaryKey getOldProductGroup ()
    {
        return old_productGroup;
    }


    /**
     * Sets the productGroup field.
     *
     * @param productGroup the oldProductGroup value to set
     */
    public void setOldProductGroup (PrimaryKey productGroup)
    {
        old_productGroup = (SimplePrimaryKey)productGroup;
    }


    /**
     * Gets the child field.
     *
     * @return returnvalue the PrimaryKey
     */
    public PrimaryKey getChild ()
    {
    	return child;
    }


    /**
     * Sets the child field.
     *
     * @param child the <code>PrimaryKey</code> value to set
     */
    public void setChild (PrimaryKey child)
    {
    	// Same order rule and cast rule as setPrimaryKey.
    	setModified (this.child, child);
        this.child = (SimplePrimaryKey)child;
    }


    /**
     * Gets the child field.
     *
     * @return the oldChild
     */
    public PrimaryKey getOldChild ()
    {
        return old_child;
    }


    /**
     * Sets the child field.
     *
     * @param child the oldChild value to set
     */
    public void setOldChild (PrimaryKey child)
    {
        old_child = (SimplePrimaryKey)child;
    }


    /**
     * Gets the productGroupCode field.
     *
     * @return returnvalue the String
     */
    public String getProductGroupCode ()
    {
    	return productGroupCode;
    }


    /**
     * Sets the productGroupCode field.
     *
     * @param productGroupCode the <code>String</code> value to set
     */
    public void setProductGroupCode (String productGroupCode)
    {
    	// The previous string goes to setModified before it is replaced. Swapping the two lines
    	// would pass the new value twice.
    	setModified (this.productGroupCode, productGroupCode);
        this.productGroupCode = productGroupCode;
    }


    /**
     * Gets the productGroupCode field.
     *
     * @return the oldProductGroupCode
     */
    public String getOldProductGroupCode ()
    {
        return old_productGroupCode;
    }


    /**
     * Sets the productGroupCode field.
     *
     * @param productGroupCode the oldProductGroupCode value to set
     */
    public void setOldProductGroupCode (String productGroupCode)
    {
        old_productGroupCode = productGroupCode;
    }


    /**
     * Gets the productGroupName field.
     *
     * @return returnvalue the String
     */
    public String getProductGroupName ()
    {
    	return productGroupName;
    }


    /**
     * Sets the productGroupName field.
     *
     * @param productGroupName the <code>String</code> value to set
     */
    public void setProductGroupName (String productGroupName)
    {
    	setModified (this.productGroupName, productGroupName);
        this.productGroupName = productGroupName;
    }


    /**
     * Gets the productGroupName field.
     *
     * @return the oldProductGroupName
     */
    public String getOldProductGroupName ()
    {
        return old_productGroupName;
    }


    /**
     * Sets the productGroupName field.
     *
     * @param productGroupName the oldProductGroupName value to set
     */
    public void setOldProductGroupName (String productGroupName)
    {
        old_productGroupName = productGroupName;
    }


    /**
     * Gets a string representation of the object.
     *
     * @return returnvalue the string value
     *
     * @see java.lang.Object#toString()
     */
    public String toString ()
    {
        StringBuffer s = new StringBuffer ();

        s.append ("ProductGroupStructureTreeReadOnlyDTO");

        // Each current value is followed by its old_ value in parentheses, and a null prints as
        // "null". This makes an unsaved change visible as a differing pair.
        s.append (" primaryKey=").append (getPrimaryKey ()).append (" (").append (getOldPrimaryKey ()).append (")");
        s.append (" productGroup=").append (getProductGroup ()).append (" (").append (getOldProductGroup ()).append (")");
        s.append (" child=").append (getChild ()).append (" (").append (getOldChild ()).append (")");
        s.append (" productGroupCode=").append (getProductGroupCode ()).append (" (").append (getOldProductGroupCode ()).append (")");
        s.append (" productGroupName=").append (getProductGroupName ()).append (" (").append (getOldProductGroupName ()).append (")");

        // These entity flags are listed here but take no part in equals or hashCode.
        s.append (" dtoAction=").append (getAction ());
        s.append (" dtoModified=").append (isModified());
        s.append (" dtoPersisted=").append (isPersisted());

        return s.toString ();
    }


    /**
     * Gets a hash code representation of the object.
     *
     * @return returnvalue the object hash code
     *
     * @see java.lang.Object#hashCode()
     */
    public int hashCode ()
    {
        // Starting at 1 and multiplying by 29 per field makes a DTO with all fields null hash to
        // 29^5 = 20511149. A null field adds 0.
        int result = 1;
        // Only current values feed the hash, matching equals. Because the setters change these
        // fields, a DTO that is mutated while held in a HashSet or used as a HashMap key can no
        // longer be found there.
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode () : 0);
        result = 29 * result + (productGroup != null ? productGroup.hashCode () : 0);
        result = 29 * result + (child != null ? child.hashCode () : 0);
        result = 29 * result + (productGroupCode != null ? productGroupCode.hashCode () : 0);
        result = 29 * result + (productGroupName != null ? productGroupName.hashCode () : 0);

        return result;
    }


    /**
     * Checks if this is the same object as the given object.
     *
     * @param o the object to compare with
     *
     * @return returnvalue the <code>true</code> if both objects are the same
     *
     * @see java.lang.Object#equals(Object)
     */
    public boolean equals (Object o)
    {
        if (this == o)
        {
            return true;
        }
        else if (!(o instanceof ProductGroupStructureTreeReadOnlyDTO))
        {
            return false;
        }

        // The instanceof test admits subclasses such as a registered extension. A subclass
        // instance and a base instance with equal fields therefore compare equal.
        final ProductGroupStructureTreeReadOnlyDTO productGroupStructureTreeReadOnlyDTO = (ProductGroupStructureTreeReadOnlyDTO) o;

        // The comparison is null-safe: two nulls count as equal, and a null against a value does
        // not.
        if (primaryKey != null ? !primaryKey.equals (productGroupStructureTreeReadOnlyDTO.primaryKey) : productGroupStructureTreeReadOnlyDTO.primaryKey != null)
            return false;
        if (productGroup != null ? !productGroup.equals (productGroupStructureTreeReadOnlyDTO.productGroup) : productGroupStructureTreeReadOnlyDTO.productGroup != null)
            return false;
        if (child != null ? !child.equals (productGroupStructureTreeReadOnlyDTO.child) : productGroupStructureTreeReadOnlyDTO.child != null)
            return false;
        if (productGroupCode != null ? !productGroupCode.equals (productGroupStructureTreeReadOnlyDTO.productGroupCode) : productGroupStructureTreeReadOnlyDTO.productGroupCode != null)
            return false;
        if (productGroupName != null ? !productGroupName.equals (productGroupStructureTreeReadOnlyDTO.productGroupName) : productGroupStructureTreeReadOnlyDTO.productGroupName != null)
            return false;

        return true;
    }

}
