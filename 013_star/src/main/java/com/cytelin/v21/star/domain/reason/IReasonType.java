/*
 * Domain reason type; adds nothing to the IReasonTypeDTO it extends.
 */
package com.cytelin.v21.star.domain.reason;

import com.cytelin.v21.star.persistence.reason.IReasonTypeDTO;

public interface IReasonType extends IReasonTypeDTO
{

}
