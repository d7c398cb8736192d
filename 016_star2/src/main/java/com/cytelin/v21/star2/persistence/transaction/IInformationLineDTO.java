/*
 * Describes an information line as get/set pairs: company and store codes, a till description,
 * transaction, detail and sequence numbers, a validation id and constant, a text value and
 * additional info. The numeric properties are primitive int, so an implementation cannot report an
 * unset number as null.
 */
package com.cytelin.v21.star2.persistence.transaction;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

public interface IInformationLineDTO extends IPersistenceEntity
{
    String getCompanyCode(); //varchar(32)

    void setCompanyCode(String companyCode);

    String getStoreCode(); //varchar(8)

    void setStoreCode(String storeCode);

    String getTillDesc(); //varchar(10)

    void setTillDesc(String tillDesc);

    int getTransactionNumber(); //int

    void setTransactionNumber(int transactionNumber);

    int getDetailNumber(); //int

    void setDetailNumber(int detailNumber);

    int getInfoSeqNumber(); //int

    void setInfoSeqNumber(int infoSeqNumber);

    int getValidationId(); //int

    void setValidationId(int validationId);

    String getValue(); //varchar(255)

    void setValue(String value);

    String getAdditionalInfo();

    void setAdditionalInfo(String additionalInfo);

    int getValidationConst(); //int

    void setValidationConst(int validationConst);
}
