/*
 * Tests TransactionFactService without a database: each collaborator is a dynamic proxy from stub.
 * The proxies answer every method returning PrimaryKey with key "1", others with null, and record
 * each argument of insertTransFact in facts. setUp wires a new service before each test; facts is
 * an instance field, and JUnit makes a new instance per test, so it starts empty. A sale is built
 * from HEADER with its status filled in plus LINES, and read with JAXB. Each test makes one
 * insertTransFact call and checks what, if anything, was recorded.
 */
package com.cytelin.v21.etl.service.fact.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.cytelin.v21.etl.framework.EtlIncorrectInputDataException;
import com.cytelin.v21.etl.persistence.fact.transaction.ITransactionFactDTO;
import com.cytelin.v21.etl.persistence.fact.transaction.ITransactionFactDao;
import com.cytelin.v21.etl.service.dimension.applicationuser.IApplicationUserDimensionService;
import com.cytelin.v21.etl.service.dimension.date.IDateDimensionService;
import com.cytelin.v21.etl.service.dimension.organisationunit.IOrganisationUnitDimensionService;
import com.cytelin.v21.etl.service.dimension.timeband.ITimeBandDimensionService;
import com.cytelin.v21.etl.service.dimension.transactiontype.ITransactionTypeDimensionService;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.xml.xml3.TransactionPostVoidSale;
import com.cytelin.xml.xml3.TransactionSale;

import java.io.StringReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The transaction fact of an xml3 sale or post-void: the dimension services answer every look-up
 * with key 1 and the DAO keeps the facts it is given.
 */
public class TransactionFactServiceTest {

    /**
     * %s takes the Status. Start and finish are ten seconds apart, which gives the duration of 10
     * checked below.
     */
    private static final String HEADER = "<TxnHeader><StoreCode>S001</StoreCode><CompanyCode>C01</CompanyCode>"
            + "<TillNumber>T01</TillNumber><TransactionNumber>7</TransactionNumber><Status>%s</Status>"
            + "<StartDateTime>2008-03-01T12:30:00</StartDateTime><FinishDateTime>2008-03-01T12:30:10</FinishDateTime>"
            + "<Operator.OperatorCode>OP1</Operator.OperatorCode><TransactionType.TransactionType>1</TransactionType.TransactionType>"
            + "<ValueGross>6.00</ValueGross><ValueNett>6.00</ValueNett><ValueDue>6.00</ValueDue><ValueTax>1.00</ValueTax></TxnHeader>";

    private static final String LINES = "<TxnDetail><DetailNumber>1</DetailNumber><TransLineType.TransLineType>1</TransLineType.TransLineType>"
            + "<Level5.Level5ID>PG5A</Level5.Level5ID><QuantitySold>3</QuantitySold><ValueLine>5.00</ValueLine></TxnDetail>"
            + "<TxnDetail><DetailNumber>2</DetailNumber><TransLineType.TransLineType>12</TransLineType.TransLineType>"
            + "<ValueLine>1.00</ValueLine></TxnDetail>";

    private final List<ITransactionFactDTO> facts = new ArrayList<ITransactionFactDTO>();

    private TransactionFactService service;

    /**
     * Set before any JAXBContext is made in read, as a static method runs before the first test.
     */
    @BeforeClass
    public static void reflectionAccessors() {
        // as TransactionFileLoader: this Java does not open ClassLoader.defineClass to the JAXB runtime
        System.setProperty("com.sun.xml.bind.v2.bytecode.ClassTailor.noOptimize", "true");
    }

    @SuppressWarnings("unchecked")
    private <T> T stub(Class<T> type) {
        // A null answer for a method with a primitive return type would throw NullPointerException
        // from the proxy. The service may therefore call only methods returning objects or void.
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {type}, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getName().equals("insertTransFact")) {
                    facts.add((ITransactionFactDTO) args[0]);
                }
                // Every dimension look-up gets the same key, so the tests do not depend on
                // dimension data.
                return method.getReturnType() == PrimaryKey.class ? new SimplePrimaryKey("1") : null;
            }
        });
    }

    @Before
    public void setUp() {
        service = new TransactionFactService();
        service.setTransactionFactDao(stub(ITransactionFactDao.class));
        service.setOrganisationUnitDimensionService(stub(IOrganisationUnitDimensionService.class));
        service.setDateDimensionService(stub(IDateDimensionService.class));
        service.setTimeBandDimensionService(stub(ITimeBandDimensionService.class));
        service.setApplicationUserDimensionService(stub(IApplicationUserDimensionService.class));
        service.setTransactionTypeDimensionService(stub(ITransactionTypeDimensionService.class));
    }

    private Object read(String xml) throws Exception {
        // The context knows both root types, so either root element unmarshals; the caller casts
        // the result.
        return JAXBContext.newInstance(TransactionSale.class, TransactionPostVoidSale.class).createUnmarshaller()
                .unmarshal(new StringReader(xml));
    }

    private TransactionSale sale(String status) throws Exception {
        return (TransactionSale) read("<TransactionSale>" + String.format(HEADER, status) + LINES + "</TransactionSale>");
    }

    @Test
    public void aSaleWritesOneFactWithoutTheValueOfExcludedLines() throws Exception {
        // Status 0 writes a fact.
        service.insertTransFact(sale("0"));
        assertEquals(1, facts.size());
        ITransactionFactDTO fact = facts.get(0);
        assertEquals(new BigDecimal("5.00"), fact.getValueGross());
        assertEquals(new BigDecimal("1.00"), fact.getValueTax());
        assertEquals(BigDecimal.valueOf(3), fact.getItemCount());
        assertEquals(BigDecimal.ONE, fact.getTransCount());
        // 12:30:00 to 12:30:10 is 10; compareTo ignores the scale of the stored duration.
        assertEquals(0, new BigDecimal(10).compareTo(fact.getTransDuration()));
    }

    @Test
    public void aPostVoidCountsMinusOneTransaction() throws Exception {
        service.insertTransFact((TransactionPostVoidSale) read("<TransactionPostVoidSale>" + String.format(HEADER, "0") + LINES
                + "</TransactionPostVoidSale>"));
        // The same header and lines under a post-void root give a count of -1 instead of 1.
        assertEquals(BigDecimal.ONE.negate(), facts.get(0).getTransCount());
    }

    @Test
    public void aSuspendedSaleWritesNoFact() throws Exception {
        // Status 1 leaves facts empty, so no DAO insert was called.
        service.insertTransFact(sale("1"));
        assertEquals(0, facts.size());
    }

    @Test
    public void aStatusThatIsNoNumberIsRejected() throws Exception {
        // A status that is not a number must throw EtlIncorrectInputDataException before any fact
        // is recorded.
        try {
            service.insertTransFact(sale("X"));
            fail();
        } catch (EtlIncorrectInputDataException e) {
            // expected
        }
        assertEquals(0, facts.size());
    }
}
