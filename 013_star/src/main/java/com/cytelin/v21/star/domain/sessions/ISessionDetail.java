package com.cytelin.v21.star.domain.sessions;

import com.cytelin.v21.star.framework.domain.IDataBusinessObject;

/**
 * Interface to SessionDetail DBO table.
 */
public interface ISessionDetail extends IDataBusinessObject {

}
