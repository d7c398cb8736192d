/*
 * Resolves a monetary repository's status record through an injected IRepositoryStatusDAO and
 * casts the DAO result to IRepositoryStatus. MonetaryRepository gets this manager from
 * ObjectFactory and caches the returned status for isOnline and getLastTransaction. The DAO must
 * therefore be set before either is first called.
 */
package com.cytelin.v21.star2.domain.repositorystatus;

import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;
import com.cytelin.v21.star2.persistence.repositorystatus.IRepositoryStatusDAO;

public class RepositoryStatusManager implements IRepositoryStatusManager
{
    private IRepositoryStatusDAO repositoryStatusDAO;

    /**
     * Get the repositoryStatusDAO.
     * 
     * @return Returns a IRepositoryStatusDAO
     * 
     */
    public IRepositoryStatusDAO getRepositoryStatusDAO()
    {
        return repositoryStatusDAO;
    }

    /**
     * Set the repositoryStatusDAO.
     * 
     * @param repositoryStatusDAO
     *            The repositoryStatusDAO to set
     * 
     */
    public void setRepositoryStatusDAO(IRepositoryStatusDAO repositoryStatusDAO)
    {
        this.repositoryStatusDAO = repositoryStatusDAO;
    }

    /**
     * {@inheritDoc}
     */
    public IRepositoryStatus fetchStatusByRepository(IMonetaryRepository repository)
    {
        return (IRepositoryStatus) getRepositoryStatusDAO().fetchStatusByRepository(repository);
    }
}
