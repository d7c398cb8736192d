package com.cytelin.v21.star.domain.company;

import com.cytelin.v21.star.framework.domain.IDataBusinessObject;

/**
 *  The <code>ICompany</code> interface for the Company data business object.
 */
public interface ICompany extends IDataBusinessObject {
}
