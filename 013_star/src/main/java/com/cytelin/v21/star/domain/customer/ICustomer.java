/*
 * Customer business object contract, adding nothing to IDataBusinessObject.
 */
package com.cytelin.v21.star.domain.customer;

import com.cytelin.v21.star.framework.domain.IDataBusinessObject;

public interface ICustomer extends IDataBusinessObject
{
}
