/*
 * Dispatch note status contract, identical to its DTO interface.
 */
package com.cytelin.v21.star.domain.dispatchnote;

import com.cytelin.v21.star.persistence.dispatchnote.IDispatchNoteStatusDTO;

public interface IDispatchNoteStatus extends IDispatchNoteStatusDTO {


}
