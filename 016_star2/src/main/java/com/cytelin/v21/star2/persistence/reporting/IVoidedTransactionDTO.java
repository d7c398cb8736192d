/*
 * Declares eleven String properties for one voided-transaction row, as getter/setter pairs on top
 * of IPersistenceEntity. VoidedTransactionDTO implements them as plain fields through
 * IVoidedTransactionPI.
 */
package com.cytelin.v21.star2.persistence.reporting;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

public interface IVoidedTransactionDTO
        extends IPersistenceEntity {

    public String getDescription();

    public void setDescription(String description);

    public String getFinishDate();

    public void setFinishDate(String finishDate);

    public String getOperatorCode();

    public void setOperatorCode(String operatorCode);

    public String getOrgUnitCode();

    public void setOrgUnitCode(String orgUnitCode);

    public String getRepository();

    public void setRepository(String repository);

    public String getTillDescOrig();

    public void setTillDescOrig(String tillDescOrig);

    public String getTransactionNumber();

    public void setTransactionNumber(String transactionNumber);

    public String getTransactionStartDate();

    public void setTransactionStartDate(String transactionStartDate);

    public String getTransactionState();

    public void setTransactionState(String transactionState);

    /**
     * valueDue and the two dates are text, so sorting or summing them needs parsing by the caller.
     */
    public String getValueDue();

    public void setValueDue(String valueDue);

    public String getVoided();

    public void setVoided(String voided);
}
