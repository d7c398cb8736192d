package com.cytelin.v21.star2.domain.repositorystatus;

import com.cytelin.v21.star2.persistence.repositorystatus.IRepositoryStatusDTO;

/**
 * Interface for domain class {@link RepositoryStatus}
 * 
 * @see        RepositoryStatus
 */
public interface IRepositoryStatus extends IRepositoryStatusDTO
{

}
