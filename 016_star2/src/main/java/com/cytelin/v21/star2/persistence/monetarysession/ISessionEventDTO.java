/*
 * Persistence view of one session event, identified by company code, organisational unit code,
 * session number and sequence number. It carries the event type, date, operator, reference,
 * collection and pickup details, pay-in slip and a linked session number. The reason type and the
 * reason are each kept as both a key and a code.
 */
package com.cytelin.v21.star2.persistence.monetarysession;

import com.cytelin.v21.star2.domain.monetarysession.media.ISessionMedia;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

public interface ISessionEventDTO extends IPersistenceEntity {

    /**
     * Takes the organisational unit and session number as arguments rather than reading them from
     * this event; here the session number is an int, while the getter below returns a BigDecimal.
     */
    public Collection<ISessionMedia> getEventMedia(IOrganisationalUnit orgUnit, int sessionNumber, boolean isAdd);

    public String getCompanyCode();

    public void setCompanyCode(String val);

    public String getOrguCode();

    public void setOrguCode(String val);

    public BigDecimal getSessionNumber();

    public void setSessionNumber(BigDecimal val);

    public BigDecimal getSequenceNumber();

    public void setSequenceNumber(BigDecimal val);

    public String getEventType();

    public void setEventType(String val);

    public Date getEventDate();

    public void setEventDate(Date val);

    public String getEventOpCode();

    public void setEventOpCode(String val);

    public String getReference();

    public void setReference(String val);

    public PrimaryKey getRstyKey();

    public void setRstyKey(PrimaryKey val);

    public PrimaryKey getResnKey();

    public void setResnKey(PrimaryKey val);

    public String getRstyCode();

    public void setRstyCode(String val);

    public String getResnCode();

    public void setResnCode(String val);

    public Date getCollectDate();

    public void setCollectDate(Date val);

    public String getCollectRef();

    public void setCollectRef(String val);

    public BigDecimal getPickupNumber();

    public void setPickupNumber(BigDecimal val);

    public String getPayInSlip();

    public void setPayInSlip(String val);

    public String getResnDesc();

    public void setResnDesc(String val);

    public BigDecimal getLinkSessionNumber();

    public void setLinkSessionNumber(BigDecimal val);
    
    /**
     * Only a getter exists for the organisational unit; no setter is declared here.
     */
    public IOrganisationalUnit getOrgUnit();

}
