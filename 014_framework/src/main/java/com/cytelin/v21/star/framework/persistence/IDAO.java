package com.cytelin.v21.star.framework.persistence;

/**
 * Interface common to all DAO interfaces. Has no methods.
 */
public interface IDAO {

}
