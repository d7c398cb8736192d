/*
 * Subtype of IActivityDTO that declares no members of its own.
 */
package com.cytelin.v21.star.persistence.activity;

public interface IETopUpUnConfirmedVoidDTO extends IActivityDTO {

}
