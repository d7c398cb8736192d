/*
 * Domain sub-reason; adds nothing to the ISubReasonDTO it extends.
 */
package com.cytelin.v21.star.domain.reason;

import com.cytelin.v21.star.persistence.reason.ISubReasonDTO;

public interface ISubReason extends ISubReasonDTO
{

}
