/*
 * Defines the fields of an organisational unit entity: names, code and description, its type as a
 * key, an int constant and a type name, links to related records by primary key, creation and
 * modification dates, a next PO counter, audit level, software and VAT number. Price bands are
 * reached through two getters that may throw BOException.
 */
package com.cytelin.v21.star.persistence.organisationalunit;

import com.cytelin.v21.star.domain.price.IPriceBandBE;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

public interface IOrganisationalUnitBEDTO extends IPersistenceEntity {
    public String getName();

    public void setName(String name);

    public String getDescription();

    public void setDescription(String description);

    public String getCode();

    public void setCode(String code);

    public PrimaryKey getOrgTypeKey();

    public void setOrgTypeKey(PrimaryKey orgTypeKey);

    public String getShortName();

    public void setShortName(String shortName);

    /**
     * These getters hold references to other records as PrimaryKey values rather than loaded
     * objects.
     */
    public PrimaryKey getWarhKey();

    public void setWarhKey(PrimaryKey warhKey);

    public PrimaryKey getOutlKey();

    public void setOutlKey(PrimaryKey outlKey);

    public PrimaryKey getCompKey();

    public void setCompKey(PrimaryKey compKey);

    public PrimaryKey getDefLegtKey();

    public void setDefLegtKey(PrimaryKey defLegtKey);

    public Date getDateCreated();

    public void setDateCreated(Date dateCreated);

    public Date getDateModified();

    public void setDateModified(Date dateModified);

    public int getNextPo();

    public void setNextPo(int nextPo);

    public int getTypeConstant();

    public void setTypeConstant(int typeConstant);

    public BigDecimal getAuditLevel();

    public void setAuditLevel(BigDecimal auditLevel);

    public String getSoftware();

    public void setSoftware(String software);

    public String getTypeName();

    public void setTypeName(String typeName);

    public String getVatNumber();

    public void setVatNumber(String vatNumber);

    public PrimaryKey getAirpKey();

    public void setAirpKey(PrimaryKey airpKey);

    /**
     * Only these two methods declare BOException and have no setter, so reading price bands can
     * fail in ways the plain field getters do not declare.
     */
    public Collection getPriceBands() throws BOException;

    public IPriceBandBE getPriceBand() throws BOException;
}
