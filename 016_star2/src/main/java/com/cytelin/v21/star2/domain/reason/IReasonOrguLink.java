/*
 * Reason organisational unit link contract that adds nothing to its DTO.
 */
package com.cytelin.v21.star2.domain.reason;

import com.cytelin.v21.star2.persistence.reason.IReasonOrguLinkDTO;

public interface IReasonOrguLink extends IReasonOrguLinkDTO
{
}
