/*
 * Runs flight maintenance against the database through IFlightService from ObjectFactory, with the
 * Spring context started once before the tests and closed after them. The first test follows one
 * flight through create, insert, reload, update, search and delete, then tries to save it once
 * more. The second test checks that a change of the code alone is written. Each test makes its
 * flight code from the clock, so the code differs from run to run.
 */
package com.cytelin.v21.star2.service.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cytelin.v21.star2.domain.flight.IFlight;
import com.cytelin.v21.star2.inf.dao.exception.UpdateException;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.transaction.TransactionContext;
import com.cytelin.v21.star2.inf.util.DateOnly;
import com.cytelin.v21.star2.inf.util.Dates;

import java.util.Collection;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Flight maintenance through the STAR2 Spring context, its iBatis maps and the database
 * (MariaDB with db/star2-schema.sql and db/star2-seed.sql loaded, see conf/star2-database.properties).
 */
public class FlightServiceTest {

    private static ClassPathXmlApplicationContext context;

    @BeforeClass
    public static void startContext() {
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml" });
    }

    @AfterClass
    public static void stopContext() {
        context.close();
    }

    @Test
    public void createSaveFindUpdateAndDeleteAFlight() {
        IFlightService service = (IFlightService) ObjectFactory.getInstance().getInstance(IFlightService.class);
        // The clock in milliseconds modulo 100000000 keeps at most eight digits: at 1700000012345
        // ms the code is T12345.
        String code = "T" + System.currentTimeMillis() % 100000000;

        IFlight flight = service.createFlight(null);
        assertEquals("a new flight starts with status 77000", "ACTIVE", flight.getStatus().getCode());
        flight.setCode(code);
        // Clears the transaction context, because the check after the save expects the first
        // change XML entry to hold this insert.
        TransactionContext.cleardown();
        service.save(flight);

        // save sets the generated key on the object passed to it, so the id is read from flight
        // itself.
        String id = ((IPersistenceEntity) flight).getId();
        assertNotNull("the insert takes its key from the FLIGHT sequence", id);
        assertTrue(TransactionContext.getChangeXML().get(0).toString().contains("<FLGT_CODE>" + code + "</FLGT_CODE>"));

        IFlight loaded = service.getFlight(id);
        assertEquals(code, loaded.getCode());
        assertFalse("a loaded flight is not new", ((IPersistenceEntity) loaded).isNew());

        DateOnly until = new DateOnly(Dates.infinity());
        loaded.setAvailableToDate(until);
        service.save(loaded);
        assertEquals(until, service.getFlight(id).getAvailableToDate());

        // Exactly one hit relies on the clock-made code being unique in the table.
        Collection<IFlight> found = service.findByCodeOrDestination(code, 1);
        assertEquals(1, found.size());

        service.delete(loaded.getPrimaryKey());
        assertNull(service.getFlight(id));

        // loaded still carries the deleted key, so saving a changed value updates no row, and the
        // service must throw UpdateException with the message key checked below.
        loaded.setAvailableFromDate(new DateOnly());
        try {
            service.save(loaded);
            fail("an update that changes no row is refused");
        } catch (UpdateException e) {
            assertEquals("errors.updateException", e.getMessage());
        }
    }

    @Test
    public void changingOnlyTheCodeOfASavedFlightIsSaved() {
        IFlightService service = (IFlightService) ObjectFactory.getInstance().getInstance(IFlightService.class);
        String code = "T" + System.currentTimeMillis() % 100000000;

        IFlight flight = service.createFlight(null);
        flight.setCode(code);
        service.save(flight);
        String id = ((IPersistenceEntity) flight).getId();

        IFlight loaded = service.getFlight(id);
        try {
            loaded.setCode("U" + code);
            service.save(loaded);
            assertEquals("U" + code, service.getFlight(id).getCode());
        } finally {
            // Deletes the flight even when the assertion fails, so the row does not stay in the
            // table.
            service.delete(loaded.getPrimaryKey());
        }
    }
}
