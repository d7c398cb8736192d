/*
 * Marker subtype of IMonetarySessionDTO for safe sessions; it adds no members.
 */
package com.cytelin.v21.star2.persistence.monetarysession;

public interface ISafeMonetarySessionDTO extends IMonetarySessionDTO {
}
