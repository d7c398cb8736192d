/*
 * Self-scan header entity that declares no fields of its own; its only state is the persistence
 * flags inherited from PersistenceEntityImpl, which toString prints.
 */
package com.cytelin.v21.star.persistence.selfscan;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

public class  SelfScanHeaderDTO extends PersistenceEntityImpl   {

        /**
         * Package-private, so code in other packages cannot call new on it directly.
         */
        SelfScanHeaderDTO() throws BOException {
            super();
        }

        
    public String toString() {
        StringBuffer s = new StringBuffer("SelfScanHeaderDTO");
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }
    
    /**
     * The constant 1 agrees with equals, which treats any two SelfScanHeaderDTO objects,
     * subclasses included, as equal.
     */
    public int hashCode() {
        int result;
        result = 1;
        return result;
    }

    public boolean equals(Object o) {
        // Self
        if (this == o) {
            return true;
        }

        // Type
        if (!(o instanceof SelfScanHeaderDTO)) {
            return false;
        }

		// Recast
        SelfScanHeaderDTO selfScanHeaderDTO = (SelfScanHeaderDTO) o;
        
        return true;
    }

}
