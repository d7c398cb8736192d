/*
 * Declares the read operations of the tax leg variance business object: one DTO found by code, and
 * a record block selected by a tax rule key and a date.
 */
package com.cytelin.v21.star.domain.taxlegvariance;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.taxlegvariance.TaxLegVarianceDTO;

import java.rmi.RemoteException;
import java.util.Date;

public interface ITaxLegVariance extends IDataBusinessObject {

    public TaxLegVarianceDTO findByCode(String code) throws BOException, RemoteException;

    public RecordBlock fetchByTaxRule(PrimaryKey taxRuleKey, Date date) throws BOException, RemoteException;

}
