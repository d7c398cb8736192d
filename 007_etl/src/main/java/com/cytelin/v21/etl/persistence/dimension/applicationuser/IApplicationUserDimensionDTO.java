/*
 * Declares the login name, forename, surname and title properties of an application user dimension
 * row, each as a getter and setter pair, on top of the persistence entity and info contracts.
 */
package com.cytelin.v21.etl.persistence.dimension.applicationuser;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface IApplicationUserDimensionDTO extends IPersistenceEntity, IPersistenceInfo {

    public String getLoginName();
    public void setLoginName(String loginName);
    
    public String getForeName();
    public void setForeName(String foreName);
    
    public String getSurName();
    public void setSurName(String surName);

    public String getTitle();
    public void setTitle(String title);

    
}
