/*
 * Describes one sub-reason record: a resnKey link, a code, a description and an int group
 * constant. SubReasonDAO.save uses getPrimaryKey() to decide between insert and update.
 */
package com.cytelin.v21.star.persistence.reason;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

public interface ISubReasonDTO extends IPersistenceEntity {

    public PrimaryKey getResnKey();

    public void setResnKey(PrimaryKey resnKey);

    public String getDescription();

    public void setDescription(String description);

    /**
     * This is an int here, while IReasonDTO exposes its group constant as BigDecimal.
     */
    public int getGroupConstant();
    
    public void setGroupConstant(int constant);

    public String getCode();
    
    public void setCode(String code);

}
