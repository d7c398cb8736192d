/*
 * Dispatch method contract, identical to the dispatch method DTO interface.
 */
package com.cytelin.v21.star.domain.dispatchnote;

import com.cytelin.v21.star.persistence.dispatchnote.IDispatchMethodDTO;

public interface IDispatchMethod extends IDispatchMethodDTO {

}
