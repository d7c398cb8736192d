/*
 * Checks InformationLinePrimaryKey in two ways. A key built from its six fields must turn into a
 * string representation that the String constructor parses back to an equal key. Two keys that
 * differ only in sequence number must be unequal. key() fixes five of the fields and varies only
 * the sequence.
 */
package com.cytelin.v21.star.persistence.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.math.BigDecimal;

import org.junit.Test;

public class InformationLinePrimaryKeyTest {

    private static InformationLinePrimaryKey key(String sequence) {
        InformationLinePrimaryKey pk = new InformationLinePrimaryKey();
        pk.setCompanyCode("CMP");
        pk.setOrganisationalUnitCode("0001");
        pk.setTillShortDescription("TILL1");
        pk.setTransactionNumber(new BigDecimal("42"));
        pk.setTransactionLineNumber(new BigDecimal("3"));
        pk.setSequenceNumber(new BigDecimal(sequence));
        return pk;
    }

    @Test
    public void stringRepresentationParsesBackToTheSameKey() {
        InformationLinePrimaryKey pk = key("7");
        assertEquals(pk, new InformationLinePrimaryKey(pk.getStringRepresentation()));
    }

    @Test
    public void keysOfOneLineDifferBySequence() {
        assertFalse(key("1").equals(key("2")));
    }
}
