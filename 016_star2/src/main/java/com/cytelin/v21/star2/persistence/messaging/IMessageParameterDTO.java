/*
 * A message parameter is a plain pair of name and value strings.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

public interface IMessageParameterDTO extends IPersistenceEntity {

    String getName();

    void setName(final String name);

    String getValue();

    void setValue(final String value);


}
