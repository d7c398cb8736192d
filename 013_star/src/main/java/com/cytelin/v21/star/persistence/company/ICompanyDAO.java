package com.cytelin.v21.star.persistence.company;

import com.cytelin.v21.star.framework.persistence.IDbDAO;

/**
* Interface to define persistence methods for a Company.
* Data access object must implement this interface.
*/
public interface ICompanyDAO extends IDbDAO
{
}
