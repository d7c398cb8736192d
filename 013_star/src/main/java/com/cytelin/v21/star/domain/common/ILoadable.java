package com.cytelin.v21.star.domain.common;

import com.cytelin.v21.star.framework.common.exception.BOException;

/**
 * Interface to define a piece of code that can load data on request.
 */
public interface ILoadable {

    /**
     * Loads data on request; failures arrive as the framework BOException, not the jack one.
     */
    void load() throws BOException;

}
