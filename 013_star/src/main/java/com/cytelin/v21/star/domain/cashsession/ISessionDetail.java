/*
 * Domain view of a session detail row, with only the DTO members.
 */
package com.cytelin.v21.star.domain.cashsession;

import com.cytelin.v21.star.persistence.cashsession.ISessionDetailDTO;

public interface ISessionDetail extends ISessionDetailDTO
{
}
