package com.cytelin.v21.star.hhtclient.persistence;

/**
 * Classification Interface: DTO.
 * DTOs are like Value Objects (VO), Transfer Objects (TO) and Data Objects (DO).
 */
public interface IDTO extends PersistenceEntity {
}
