// Stand-in for Apache Commons Id (never released, not on any registry): the identifier
// generator interface the UUID generators use.
package org.apache.commons.id;

public interface IdentifierGenerator {
    Object nextIdentifier();
}
