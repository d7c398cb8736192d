package com.cytelin.v21.star.persistence.menu;

/**
 * Interface to specify a menu in star.
 */
public interface INewMenuDTO {

}
