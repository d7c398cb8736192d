/*
 * Domain view of session media, adding its detail rows.
 */
package com.cytelin.v21.star.domain.cashsession;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.persistence.cashsession.ISessionMediaDTO;

import java.util.Collection;

public interface ISessionMedia extends ISessionMediaDTO
{
    Collection getDetails() throws BOException;
}
