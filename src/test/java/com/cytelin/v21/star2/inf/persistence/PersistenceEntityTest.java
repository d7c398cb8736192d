/*
 * Checks, without a database, how persistence entities track changes. A new entity is not flagged
 * modified, and a loaded one is flagged only by a value that differs from the one it was loaded
 * with. Null and "" count as the same value, and getChangeXML writes each changed column with its
 * new value and an _OLD value. DefaultRowHandler.handleRow turns a filled entity into a loaded
 * one: the values set before it become the old values that later sets are compared with and that
 * the change XML writes.
 */
package com.cytelin.v21.star2.inf.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cytelin.v21.star2.domain.airport.Airport;
import com.cytelin.v21.star2.domain.flight.Flight;
import com.cytelin.v21.star2.inf.dao.ibatis.DefaultRowHandler;
import com.cytelin.v21.star2.inf.util.DateOnly;
import com.cytelin.v21.star2.inf.util.Dates;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

public class PersistenceEntityTest {

    /**
     * Builds a loaded FLIGHT row with key 7, from date DateOnly(0) and the given code; the tests
     * then change one of these values.
     */
    private Flight loadedFlight(String code) {
        Flight flight = new Flight();
        flight.setCode(code);
        flight.setAvailableFromDate(new DateOnly(0));
        flight.setPrimaryKey(new SimplePrimaryKey("7"));
        new DefaultRowHandler().handleRow(flight);
        return flight;
    }

    @Test
    public void aNewEntityStaysNewWhenItsValuesAreSet() {
        Flight flight = new Flight();
        flight.setCode("BA1");
        assertTrue(flight.isNew());
        assertFalse(flight.isModified());
    }

    @Test
    public void aLoadedEntityIsModifiedOnlyByAChangedValue() {
        Flight flight = loadedFlight("BA1");
        // DateOnly(0) equals the loaded date, so setting it again leaves the modified flag unset.
        flight.setAvailableFromDate(new DateOnly(0));
        assertFalse(flight.isModified());
        flight.setAvailableFromDate(new DateOnly(Dates.infinity()));
        assertTrue(flight.isModified());
    }

    @Test
    public void aNullAndAnEmptyStringAreTheSameValue() {
        Airport airport = new Airport();
        airport.setCode(null);
        new DefaultRowHandler().handleRow(airport);
        airport.setCode("");
        assertFalse(airport.isModified());
        airport.setCode("LHR");
        assertTrue(airport.isModified());
    }

    @Test
    public void theChangeXmlHoldsTheNewAndTheOldValue() {
        Flight flight = loadedFlight("BA1");
        flight.setCode("BA2");
        // The action number is written as the action attribute of the table element, as the first
        // check below shows.
        flight.setAction(2);
        String xml = flight.getChangeXML();
        assertTrue(xml, xml.startsWith("  <table name='FLIGHT' action='2'>"));
        assertTrue(xml, xml.contains("<FLGT_CODE>BA2</FLGT_CODE>"));
        assertTrue(xml, xml.contains("<FLGT_CODE_OLD>BA1</FLGT_CODE_OLD>"));
        assertTrue(xml, xml.contains("<FLGT_ID>7</FLGT_ID>"));
    }

    @Test
    public void aNameWithAnAmpersandIsReadBackFromTheChangeXml() throws Exception {
        Airport airport = new Airport();
        airport.setName("Dallas");
        new DefaultRowHandler().handleRow(airport);
        airport.setName("Dallas & Fort Worth");
        // The change XML starts at the indented table element, so it is wrapped in one root
        // element before it is parsed.
        String xml = "<changes>\n" + airport.getChangeXML() + "</changes>\n";
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
        // The parse only succeeds if the ampersand was escaped in the XML; the parser then gives
        // back the plain text.
        assertEquals("Dallas & Fort Worth", document.getElementsByTagName("AIRP_NAME").item(0).getTextContent());
        assertEquals("Dallas", document.getElementsByTagName("AIRP_NAME_OLD").item(0).getTextContent());
    }
}
