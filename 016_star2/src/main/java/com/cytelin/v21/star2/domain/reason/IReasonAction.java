/*
 * Domain reason action contract that adds nothing to its DTO.
 */
package com.cytelin.v21.star2.domain.reason;

import com.cytelin.v21.star2.persistence.reason.IReasonActionDTO;

public interface IReasonAction extends IReasonActionDTO
{
}
