package com.cytelin.v21.star2.domain.repositorystatus;

import com.cytelin.v21.star2.persistence.repositorystatus.RepositoryStatusDTO;

/**
 * The <code>RepositoryStatus</code> entity.
*/
public class RepositoryStatus extends RepositoryStatusDTO implements IRepositoryStatus
{
}
