/*
 * Carries one row of the participant-count query: a row count and the structure's key. Each has an
 * old_ twin that only its setOld method changes. The current setters pass the previous and the new
 * value to the inherited setModified before assigning, and equals and hashCode use only count and
 * primaryKey.
 */
package com.cytelin.v21.star.persistence.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

public class ProductGroupStructureReadOnlyDTO extends PersistenceEntityImpl {

    //
    // CONSTRUCTOR
    // ------------------------------------------------------------------------------------------

    /**
     * Constructs a new, empty DTO.
     * @throws BOException when business object creation fails
     */
    ProductGroupStructureReadOnlyDTO() throws com.itellium.jack.bo.BOException {
    }    

    //
    // COUNT
    // ------------------------------------------------------------------------------------------

    protected int count;
    /**
     * As a primitive it defaults to 0 and can never hold null.
     */
    protected int old_count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        // Order matters: setModified has to see the previous value before it is overwritten.
        setModified(this.count, count);
        this.count = count;
    }

    public int getOldCount() {
        return old_count;
    }

    public void setOldCount(int count) {
        this.old_count = count;
    }

    //
    // PRIMARY KEY
    // ------------------------------------------------------------------------------------------

    protected SimplePrimaryKey primaryKey;
    protected SimplePrimaryKey old_primaryKey;

    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(PrimaryKey primaryKey) {
        setModified(this.primaryKey, primaryKey);
        // A key that is not a SimplePrimaryKey throws ClassCastException after setModified has
        // already been called; null is accepted.
        this.primaryKey = (SimplePrimaryKey)primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        this.old_primaryKey = (SimplePrimaryKey)primaryKey;
    }

    //
    // OUTPUT
    // ------------------------------------------------------------------------------------------

    public String toString() {
        StringBuffer s = new StringBuffer("ProductGroupStructureReadOnlyDTO");
        s.append(" count=").append(getCount()).append(" (").append(getOldCount()).append(")");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        // For example, count 3 with key K and matching old values prints
        // ProductGroupStructureReadOnlyDTO count=3 (3) primaryKey=K (K), followed by the three
        // state flags.
        s.append(" dtoAction=").append(getAction());

        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());

        return s.toString();
    }

    public int hashCode() {
        int result;
        result = 1;
        // Example: count 3 and a null key give 29*1+3 = 32, then 29*32+0 = 928.
        result = 29 * result + (int) count;
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        return result;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // instanceof also accepts subclasses and rejects null.
        if (!(o instanceof ProductGroupStructureReadOnlyDTO)) {
            return false;
        }

        final ProductGroupStructureReadOnlyDTO productGroupStructureReadOnlyDTO = (ProductGroupStructureReadOnlyDTO) o;

        // old_count and old_primaryKey play no part, so two DTOs with the same current values are
        // equal whatever their old values hold.
        if (count != productGroupStructureReadOnlyDTO.count) {
            return false;
        }
        if (primaryKey != null ? !primaryKey.equals(productGroupStructureReadOnlyDTO.primaryKey) : productGroupStructureReadOnlyDTO.primaryKey != null) {
            return false;
        }

        return true;
    }
}
