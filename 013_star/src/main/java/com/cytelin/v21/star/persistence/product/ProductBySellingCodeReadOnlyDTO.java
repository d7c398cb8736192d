/*
 * Holds one product key read by the selling-code lookup, with a second key kept as a snapshot of
 * what was loaded. toString, equals and hashCode all work from the primary key; equals and
 * hashCode use it alone, so two instances with the same key, or both with no key, count as equal
 * regardless of the old key or their persistence flags.
 */
package com.cytelin.v21.star.persistence.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

/**
 * Product By Selling Code DTO.
 *
 */
public class ProductBySellingCodeReadOnlyDTO
        extends PersistenceEntityImpl {

    /**
     * product
     */
    protected SimplePrimaryKey primaryKey;

    /**
     * Snapshot of the key as loaded; the DAO's row mapping sets it equal to the current key right
     * after reading a row.
     */
    protected SimplePrimaryKey old_primaryKey;

    ProductBySellingCodeReadOnlyDTO() throws BOException {
    }

    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(PrimaryKey key) {
        // setModified runs before the assignment so that it receives the current key alongside the
        // incoming one.
        setModified(primaryKey, key);
        this.primaryKey = (SimplePrimaryKey)key;
    }

    public PrimaryKey getOldPrimaryKey()
    {
        return old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey key)
    {
        // Unlike setPrimaryKey, this does not call setModified, so changing the snapshot leaves
        // the modified flag alone.
        old_primaryKey = (SimplePrimaryKey)key;
    }

    public String toString() {
        StringBuffer s = new StringBuffer("ProductBySellingCodeReadOnlyDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");

        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

     public int hashCode() {
        int result = 1;
        // With a null key the result is 29 * 1 + 0 = 29; otherwise it is 29 plus the key's own
        // hash code.
        result = 29 * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
        return result;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ProductBySellingCodeReadOnlyDTO))
            return false;
        final ProductBySellingCodeReadOnlyDTO productBySellingCodeReadOnlyDTO = (ProductBySellingCodeReadOnlyDTO) o;
        // A null key on both sides counts as equal; a null key on one side only does not.
        if (primaryKey != null ? !primaryKey.equals(productBySellingCodeReadOnlyDTO.primaryKey) : productBySellingCodeReadOnlyDTO.primaryKey != null)
            return false;
        return true;
    }
}
