/*
 * Contract for a discount code row that is both persistence entity and persistence info, exposing
 * code, type and their descriptions as read-write properties.
 */
package com.cytelin.v21.star2.persistence.discount;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface IDiscountCodeDTO extends IPersistenceEntity, IPersistenceInfo {

    public String getDiscCode();

    public void setDiscCode(String discCode);

    public String getDiscCodeDesc();

    public void setDiscCodeDesc(String discCodeDesc);

    public String getDiscType();

    public void setDiscType(String discType);

    public String getDiscTypeDesc();

    public void setDiscTypeDesc(String discTypeDesc);

}
