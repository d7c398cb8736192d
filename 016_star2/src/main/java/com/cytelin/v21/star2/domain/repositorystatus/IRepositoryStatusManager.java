package com.cytelin.v21.star2.domain.repositorystatus;

import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;

/**
 * Interface for domain class {@link RepositoryStatusManager}
 * 
 * @see        RepositoryStatusManager
 */
public interface IRepositoryStatusManager
{
    /**
     * MonetaryRepository treats a null result as offline with no last transaction.
     */
    IRepositoryStatus fetchStatusByRepository(IMonetaryRepository repository);
}
