/*
 * Writes comms audit messages to the debug log, each prefixed with the HHT id and a timestamp. The
 * shared instance is what gets registered as an audit listener, and incoming events are passed
 * through the static write.
 */
package com.cytelin.v21.hht;

import com.cytelin.v21.rsd.event.AuditMessageEvent;
import com.cytelin.v21.rsd.event.AuditMessageListener;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Records comms audit messages, prefixed with the HHT id and a timestamp,
 * to the debug log.
 */
public class HHTAuditWriter implements AuditMessageListener {
    private static final Logger log = Logger.getLogger(HHTAuditWriter.class);
    /**
     * The pattern begins with a space, so the timestamp follows the HHT id with a single space
     * between them.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(" dd/MM/yy HH:mm:ss");
    private static final HHTAuditWriter INSTANCE = new HHTAuditWriter();

    public synchronized static HHTAuditWriter instance() {
        return INSTANCE;
    }

    private HHTAuditWriter() {}

    public static void write(String msg, String fileProperty) {
        log.debug("Comms Audit: fileProperty: " + fileProperty + " , " + prepareMessage(msg));
    }
    
    /**
     * Wraps the message in double quotes. For example, with HHTID 123456 and message "ok", the
     * result is "123456 01/02/03 10:00:00ok". When HHTID is not set, the id 000000 is used.
     */
    public static String prepareMessage(String msg) {
        String HHTId = HHTProperties.getProperty("HHTID", "000000");
        return '\"'+HHTId + dateFormat.format(new Date()) + msg+'\"';
    }

    public void setAuditMessage(AuditMessageEvent ame)
    {
    	write(ame.getMessage(), "commsreceive");
    }
}
