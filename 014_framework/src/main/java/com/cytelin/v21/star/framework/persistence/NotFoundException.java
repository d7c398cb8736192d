/*
 * Checked exception with no members, extending Exception directly rather than
 * PersistenceException.
 */
package com.cytelin.v21.star.framework.persistence;

public class NotFoundException extends Exception {
	
}
