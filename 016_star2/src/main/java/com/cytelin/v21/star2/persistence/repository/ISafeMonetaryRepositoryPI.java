/*
 * Safe repository type that joins the persistence view with the safe marker.
 */
package com.cytelin.v21.star2.persistence.repository;

public interface ISafeMonetaryRepositoryPI extends IMonetaryRepositoryPI, ISafeMonetaryRepositoryDTO {
}
