/*
 * Memberless marker interface whose Serializable parent makes each implementing type
 * Java-serializable.
 */
package com.cytelin.v21.star.hhtclient.persistence;

import java.io.Serializable;

public interface PersistenceEntity extends Serializable {
}
