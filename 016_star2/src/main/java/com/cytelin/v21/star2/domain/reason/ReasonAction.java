package com.cytelin.v21.star2.domain.reason;

import com.cytelin.v21.star2.persistence.reason.ReasonActionDTO;

/**
 * Reason action domain object; all behaviour comes from its DTO.
 */
public class ReasonAction extends ReasonActionDTO implements IReasonAction
{
}
