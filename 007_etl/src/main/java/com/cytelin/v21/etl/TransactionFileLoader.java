/*
 * Loads files of till transactions into the fact tables. Each file is parsed as one document, and
 * each top-level element is bound to a sale or a post-void object. Each object then goes to the
 * context's transaction, detail and discount fact services inside its own database transaction.
 * The constructor fetches the services and the transaction template once, load(File) parses, binds
 * and counts, and load(Object) does the writes. main adds up the failures of all files to set the
 * exit status.
 */
package com.cytelin.v21.etl;

import com.cytelin.v21.etl.service.fact.detail.IDetailFactService;
import com.cytelin.v21.etl.service.fact.discount.IDiscountFactService;
import com.cytelin.v21.etl.service.fact.transaction.ITransactionFactService;
import com.cytelin.xml.xml3.TransactionPostVoidSale;
import com.cytelin.xml.xml3.TransactionSale;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.Collection;
import java.util.Vector;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;
import org.w3c.dom.Node;

/**
 * Starts the ETL: loads the till transactions of xml3 files (TransactionSale and
 * TransactionPostVoidSale elements one after the other, as ValidateXML3 reads them) into the data
 * warehouse tables. Each transaction goes to every transaction, detail and discount fact service of
 * the Spring context, in one database transaction; a transaction that fails is rolled back and
 * reported, and the rest are still loaded.
 * <p>
 * Usage: TransactionFileLoader file...
 */
public class TransactionFileLoader {

    /** The STAR2 context and the ETL's beans. */
    public static final String[] CONTEXT = {
        "classpath:conf/applicationContext-configuration.xml",
        "classpath:conf/applicationContext.xml",
        "classpath:conf/dataAccessContext-local.xml",
        "classpath:conf/spring/applicationContext-dao.xml",
        "classpath:conf/spring/applicationContext-domain.xml",
        "classpath:conf/spring/applicationContext-manager.xml",
        "classpath:conf/spring/applicationContext-service.xml",
        "classpath:conf/spring/applicationContext-etl.xml"
    };

    static {
        // The JAXB runtime's optimised accessors define classes through ClassLoader.defineClass,
        // which this Java does not open to it; its plain reflection accessors serve instead.
        System.setProperty("com.sun.xml.bind.v2.bytecode.ClassTailor.noOptimize", "true");
    }

    private Logger log = Logger.getLogger(getClass());

    /**
     * Fetched once in the constructor and used for every file; a type with no bean gives an empty
     * collection, so that step of load(Object) writes nothing.
     */
    private final Collection<ITransactionFactService> transactionFactServices;
    private final Collection<IDetailFactService> detailFactServices;
    private final Collection<IDiscountFactService> discountFactServices;
    /**
     * Each execute call commits when the callback returns and rolls back when it throws a
     * RuntimeException.
     */
    private final TransactionTemplate transactionTemplate;

    /**
     * The bean maps are assigned to typed collections without a check, hence the suppression;
     * construction fails if there is no transactionManager bean of type
     * PlatformTransactionManager.
     */
    @SuppressWarnings("unchecked")
    public TransactionFileLoader(ApplicationContext context) {
        transactionFactServices = context.getBeansOfType(ITransactionFactService.class).values();
        detailFactServices = context.getBeansOfType(IDetailFactService.class).values();
        discountFactServices = context.getBeansOfType(IDiscountFactService.class).values();
        transactionTemplate = new TransactionTemplate((PlatformTransactionManager) context.getBean("transactionManager"));
    }

    /**
     * The exit status is 0 only if no transaction in any file failed: failures of 0 and 2 add up
     * to 2 and exit with 1. A file that cannot be opened or parsed throws out of load, which ends
     * the run before any later file is read.
     */
    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.out.println("Usage: TransactionFileLoader file...");
            return;
        }
        TransactionFileLoader loader = new TransactionFileLoader(new ClassPathXmlApplicationContext(CONTEXT));
        int failed = 0;
        for (String file : args) {
            failed += loader.load(new File(file));
        }
        System.exit(failed == 0 ? 0 : 1);
    }

    /**
     * @return the number of transactions of the file that failed to load
     */
    public int load(File file) throws Exception {
        // One XML document may have only one top-level element, so the file's several elements are
        // read between an added opening tag and an added closing root tag.
        Vector<InputStream> parts = new Vector<InputStream>();
        parts.add(new ByteArrayInputStream("<root>".getBytes("UTF-8")));
        parts.add(new FileInputStream(file));
        parts.add(new ByteArrayInputStream("</root>".getBytes("UTF-8")));
        InputStream in = new SequenceInputStream(parts.elements());
        Node root;
        try {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        } finally {
            // Closing the sequence closes every part, the file stream among them, even when
            // parsing throws.
            in.close();
        }
        Unmarshaller unmarshaller = JAXBContext.newInstance(TransactionSale.class, TransactionPostVoidSale.class).createUnmarshaller();
        int loaded = 0;
        int failed = 0;
        // Only element children are transactions, so text and comments between them are skipped.
        // The log numbers elements from 1, so after 2 loaded and 1 failed the next element is
        // reported as transaction 4.
        for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            final Object transaction;
            try {
                // An element that is not TransactionSale or TransactionPostVoidSale, or that does
                // not bind, fails here before any database work and is counted as failed.
                transaction = unmarshaller.unmarshal(node);
            } catch (JAXBException e) {
                log.error("Failed to load transaction " + (loaded + failed + 1) + " of " + file, e);
                failed++;
                continue;
            }
            try {
                // This call to load resolves to load(Object), because the captured value's static
                // type is Object. An EtlException or other RuntimeException from a service rolls
                // back this transaction's work and is counted below; an Error is not caught here.
                transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                    protected void doInTransactionWithoutResult(TransactionStatus status) {
                        load(transaction);
                    }
                });
                loaded++;
            } catch (RuntimeException e) {
                log.error("Failed to load transaction " + (loaded + failed + 1) + " of " + file, e);
                failed++;
            }
        }
        System.out.println(file + ": " + loaded + " transactions loaded, " + failed + " failed");
        return failed;
    }

    /**
     * Anything that is not a TransactionSale is cast to TransactionPostVoidSale, which holds
     * because the unmarshaller knows only these two root types. The services of each kind run in
     * the order their bean map returned them.
     */
    private void load(Object transaction) {
        if (transaction instanceof TransactionSale) {
            TransactionSale sale = (TransactionSale) transaction;
            for (ITransactionFactService service : transactionFactServices) {
                service.insertTransFact(sale);
            }
            for (IDetailFactService service : detailFactServices) {
                service.insertDetailFacts(sale);
            }
            for (IDiscountFactService service : discountFactServices) {
                service.insertDiscountFacts(sale);
            }
        } else {
            TransactionPostVoidSale postVoid = (TransactionPostVoidSale) transaction;
            for (ITransactionFactService service : transactionFactServices) {
                service.insertTransFact(postVoid);
            }
            for (IDetailFactService service : detailFactServices) {
                service.insertDetailFacts(postVoid);
            }
            for (IDiscountFactService service : discountFactServices) {
                service.insertDiscountFacts(postVoid);
            }
        }
    }
}
