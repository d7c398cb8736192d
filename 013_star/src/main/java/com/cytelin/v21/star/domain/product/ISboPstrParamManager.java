package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.domain.IDataBusinessObject;

/**
 * The BusinessInterface of the SBO_PSTR_PARAM_BO Data Business Object
 */
public interface ISboPstrParamManager extends IDataBusinessObject
{
}
