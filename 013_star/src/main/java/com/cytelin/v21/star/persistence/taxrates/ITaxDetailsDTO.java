package com.cytelin.v21.star.persistence.taxrates;

/**
 * Persistence DTO interface that represents tax details.
 * 
 */
public interface ITaxDetailsDTO {

}
