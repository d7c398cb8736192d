package com.cytelin.v21.star.domain.taxlegvariance;

import com.cytelin.v21.star.persistence.taxlegvariance.INewTaxLegVarianceDTO;

//CUSTOM DBDAO LOADING START
public interface INewTaxLegVariance extends INewTaxLegVarianceDTO{
}
//CUSTOM DBDAO LOADING END
