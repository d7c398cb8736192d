/*
 * Marker joining the persistence contract with the safe-session DTO view; it adds no members.
 */
package com.cytelin.v21.star2.persistence.monetarysession;

public interface ISafeMonetarySessionPI extends IMonetarySessionPI, ISafeMonetarySessionDTO {
}
