/*
 * ActivityBase state typed as IETopUpUnConfirmedVoidDTO, with no members of its own.
 */
package com.cytelin.v21.star.domain.activity;

import com.cytelin.v21.star.persistence.activity.IETopUpUnConfirmedVoidDTO;

public class ETopUpUnConfirmedVoidBase extends ActivityBase implements IETopUpUnConfirmedVoidDTO
{

}
