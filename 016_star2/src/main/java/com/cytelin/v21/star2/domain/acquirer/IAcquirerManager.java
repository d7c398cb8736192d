package com.cytelin.v21.star2.domain.acquirer;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;

/**
 * Acquirer lookups, each scoped by an organisational unit ID.
 */
public interface IAcquirerManager
{
  /**
   * find an acquirer given an id
   *
   * @param pk
   */
  abstract IAcquirer findByPrimaryKey(PrimaryKey pk, String organisationalUnitID);

  /**
   * returns all acquirers that match the search criteria
   *
   * @param organisationalUnitID
   *
   * @return
   */
  abstract Collection<IAcquirer> getAll(String organisationalUnitID);
}
