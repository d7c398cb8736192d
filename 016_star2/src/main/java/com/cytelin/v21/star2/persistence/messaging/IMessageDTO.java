/*
 * Declares the field accessors of a message: number and title, the type and status, dates raised
 * and approved, a from/to date window, the creating, amending and approving users, contact
 * details, three reason slots, two Boolean flags, and a product group key. The persistence-info
 * interfaces build on it. Most fields come as a getter and setter pair, and setOwnerOrgUnitId is
 * declared only as a setter.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.reason.IReasonPI;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.util.Date;

public interface IMessageDTO extends IPersistenceEntity {

    void setNumber(final String number);

    String getNumber();

    String getTitle();

    void setTitle(final String title);

    /**
     * Type and status are both IValidationCodePI references rather than plain ints, so a message
     * holds the code entity itself.
     */
    IValidationCodePI getType();

    void setType(final IValidationCodePI type);

    IValidationCodePI getStatus();

    void setStatus(final IValidationCodePI status);

    Date getDateRaised();

    void setDateRaised(final Date dateRaised);

    Date getDateApproved();

    void setDateApproved(final Date dateApproved);

    /**
     * The IUser references sit beside the plain-text raised-by and approved-by fields, and nothing
     * here keeps the two kinds in step.
     */
    IUser getCreatedBy();

    void setCreatedBy(final IUser createdBy);

    IUser getAmmendedBy();

    void setAmmendedBy(final IUser ammendedBy);

    IUser getApprovedBy();

    void setApprovedBy(final IUser approvedBy);

    String getRaisedByText();

    void setRaisedByText(final String raisedByText);

    String getApprovedByText();

    void setApprovedByText(final String approvedByText);

    Date getDateFrom();

    void setDateFrom(final Date dateFrom);

    Date getDateTo();

    void setDateTo(final Date dateTo);

    String getContact();

    void setContact(final String contact);

    String getContactTelephone();

    void setContactTelephone(final String contactTelephone);

    IReasonPI getMainReason();

    void setMainReason(final IReasonPI mainReason);

    /**
     * This is a Boolean wrapper, and so is getBinStock, so either value may be null; unboxing a
     * null in a condition throws NullPointerException.
     */
    Boolean getPickingLock();

    void setPickingLock(final Boolean pickingLock);

    Boolean getBinStock();

    void setBinStock(final Boolean binStock);

    IReasonPI getMajorReason();

    void setMajorReason(final IReasonPI majorReason);

    IReasonPI getMinorReason();

    void setMinorReason(final IReasonPI minorReason);

    PrimaryKey getProductGroupId();

    void setProductGroupId(final PrimaryKey productGroupId);

    void setOwnerOrgUnitId(final PrimaryKey storeId);
}
