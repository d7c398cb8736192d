/*
 * Empty marker interface for services, implemented by BaseService.
 */
package com.cytelin.v21.star2.service.base;

public interface IBaseService {
}
