/*
 * Empty menu type; IMenuPIDTO adds the methods that build it.
 */
package com.cytelin.v21.star2.persistence.menu;

public interface IMenuDTO {
}
