package com.cytelin.v21.star.maintenance.service.pdt;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IProductManager;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.framework.common.filesystem.ServerFileSystem;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;

import java.io.BufferedReader;
import java.io.StringReader;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * Lines of a PDT file report (the overs, gap, stock count and pick list files PdtCtrl and the PDT processing job print):
 * the file named by the first of the subclass's parameters given (the runner gives the keys in lower case; the PDT
 * processing job may follow the name with "|" and the store's key), read line by line by the subclass, each line with
 * the product's description and pack.
 */
public abstract class PDTFileReportDataSource extends BaseDataSource {

    /**Apache commons logger*/
    protected Log log = LogFactory.getLog(this.getClass());

    private String fileName;
    private PrimaryKey storeKey;

    private IProductManager productManager;

    private Iterator lines;

    /** The parameters that may name the file, in the order they are looked for. */
    protected abstract String[] getFileParameters();

    /** Adds the lines of one record of the file (each a map holding productCode and the line's other fields). */
    protected abstract void readRecord(String record, Collection lines);

    public void initialize(Element dataSourceElement,
                           Hashtable initParams,
                           Properties dataSourceProperties) throws DataSourceInitializationException {
        super.initialize(dataSourceElement, initParams, dataSourceProperties);
        storeKey = getStoreKey();
        try {
            String[] names = getFileParameters();
            for (int i = 0; i < names.length && fileName == null; i++) {
                if ((InitParam)initParams.get(names[i]) != null) {
                    fileName = ((String)((InitParam)initParams.get(names[i])).getValue()).trim();
                }
            }
            if (fileName != null && fileName.indexOf("|") >= 0) {
                storeKey = new SimplePrimaryKey(fileName.substring(fileName.indexOf("|") + 1));
                fileName = fileName.substring(0, fileName.indexOf("|"));
            }
        } catch (ClassCastException cce) {
            throw new DataSourceInitializationException("Invalid class types found in InitParams. " + getClass().getName()
                                                        + " requires the file name (String)\n", cce);
        }
        try {
            productManager = ProductManagerHome.create();
        } catch (Exception ex2) {
            throw new DataSourceInitializationException("Error obtaining IProductManager business entity", ex2);
        }
    }

    public void execute() throws DataSourceEvaluationException {
        fetchNextBlock();
    }

    /** Reads the whole file. */
    public void fetchNextBlock() throws DataSourceEvaluationException {
        Collection list = new ArrayList();
        try {
            BufferedReader fileReader = new BufferedReader(new StringReader(new ServerFileSystem().readFile(fileName)));
            for (String record = fileReader.readLine(); record != null; record = fileReader.readLine()) {
                readRecord(record, list);
            }
        } catch (Exception e) {
            log.error("Could not read " + fileName, e);
            throw new DataSourceEvaluationException("Could not read " + fileName, e);
        }
        lines = list.iterator();
    }

    public boolean hasNext() {
        return lines != null && lines.hasNext();
    }

    /** The next line's fields, with the product's description (desc) and pack. */
    public Hashtable getNext() throws DataSourceEvaluationException {
        Hashtable row = new Hashtable((HashMap)lines.next());
        try {
            IProduct product = productManager.findByProductCode((String)row.get("productCode"),
                                                                OrganisationalUnitHome.create().fetchOrgUnitBE(storeKey));
            if (product != null && product.getDescription() != null) {
                row.put("desc", product.getDescription());
            }
            if (product != null && product.getPackSize() != null) {
                row.put("pack", product.getPackSize());
            }
        } catch (BOException e) {
            log.error(e);
            throw new DataSourceEvaluationException("Caught BOException", e);
        } catch (RemoteException e) {
            log.error(e);
            throw new DataSourceEvaluationException("Caught RemoteException", e);
        }
        return row;
    }

    public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource) {
        //    Nothing for this implementation
    }

    public void close() {
        //    Nothing for this implementation
    }

    public String getPossibleKeyValues() {
        return null;
    }
}
