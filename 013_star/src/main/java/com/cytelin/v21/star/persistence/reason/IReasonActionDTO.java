/*
 * Describes one reason action record as a set of PrimaryKey references plus a BigDecimal extra
 * percentage, each read and written through a getter and setter pair. Because it extends
 * IPersistenceEntity, ReasonActionDAO.save uses its getPrimaryKey() to choose between inserting
 * and updating the row. Related records are held only as keys; none of them is loaded with this
 * object.
 */
package com.cytelin.v21.star.persistence.reason;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;

public interface IReasonActionDTO extends IPersistenceEntity {

    public PrimaryKey getResnKey();

    public void setResnKey(PrimaryKey resnKey);

    public PrimaryKey getOrguKey();

    public void setOrguKey(PrimaryKey orguKey);

    public PrimaryKey getActionTypeValcKey();

    public void setActionTypeValcKey(PrimaryKey actionTypeValcKey);

    /**
     * BigDecimal keeps the percentage as an exact decimal, with no binary rounding.
     */
    public BigDecimal getExtraPct();

    public void setExtraPct(BigDecimal extraPct);

    public PrimaryKey getStkCondFKey();

    public void setStkCondFKey(PrimaryKey stkCondFKey);

    public PrimaryKey getStkCondTKey();

    public void setStkCondTKey(PrimaryKey stkCondTKey);

    public PrimaryKey getStkCatFrKey();

    public void setStkCatFrKey(PrimaryKey stkCatFrKey);

    public PrimaryKey getStkCatToKey();

    public void setStkCatToKey(PrimaryKey stkCatToKey);

    public PrimaryKey getLocnFromKey();

    public void setLocnFromKey(PrimaryKey locnFromKey);

    public PrimaryKey getLocnToKey();

    public void setLocnToKey(PrimaryKey locnToKey);

    /**
     * Only the key is held; the referenced record has to be fetched separately by that key.
     */
    public PrimaryKey getMappedReasonKey();

    public void setMappedReasonKey(PrimaryKey mappedReasonKey);

    public PrimaryKey getStmtKey();

    public void setStmtKey(PrimaryKey stmtKey);

}
