/*
 * Marker type for safe repositories; declares nothing beyond IMonetaryRepositoryDTO.
 */
package com.cytelin.v21.star2.persistence.repository;

public interface ISafeMonetaryRepositoryDTO extends IMonetaryRepositoryDTO {

}
