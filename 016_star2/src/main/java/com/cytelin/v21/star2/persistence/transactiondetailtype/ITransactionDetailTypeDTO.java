/*
 * Contract for a transaction detail type record: a persistence entity and info, plus a readable
 * and writable description string.
 */
package com.cytelin.v21.star2.persistence.transactiondetailtype;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface ITransactionDetailTypeDTO  extends IPersistenceInfo, IPersistenceEntity {
    
    public String getDescription();

    public void setDescription(String description);
}
