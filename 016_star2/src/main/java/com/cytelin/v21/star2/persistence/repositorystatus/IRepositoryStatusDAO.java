package com.cytelin.v21.star2.persistence.repositorystatus;

import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;

/**
 * Looks up the current status of one monetary repository.
 */
public interface IRepositoryStatusDAO {

    /**
     * Finds the system status for a specified System.
     *
     * @param repository the repository whose status is looked up
     * @return an IRepositoryStatusDTO
     */
    public IRepositoryStatusDTO fetchStatusByRepository(IMonetaryRepository repository);

}
