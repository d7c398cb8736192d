/*
 * The domain type for a session detail, adding nothing to its persistence interface.
 */
package com.cytelin.v21.star2.domain.monetarysession.details;

import com.cytelin.v21.star2.persistence.monetarysession.detail.ISessionDetailDTO;

public interface ISessionDetail extends ISessionDetailDTO {}
