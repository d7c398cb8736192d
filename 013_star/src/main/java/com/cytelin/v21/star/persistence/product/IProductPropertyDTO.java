/*
 * Carries one product property as a String value, an int property constant and a prodValcId
 * PrimaryKey, each with a getter and setter.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

public interface IProductPropertyDTO extends IPersistenceEntity
{
    public String getProperty();
    public void setProperty(String str);

    public int getPropertyConstant();
    public void setPropertyConstant(int i);

    public void setProdValcId(PrimaryKey prodValcId);
    public PrimaryKey getProdValcId();
}
