/*
 * Builds and sends the replies that the message listener handlers share. error() turns a failure
 * into an Error element. write() wraps any reply element through the envelope manager as the
 * answer to the request envelope, then flushes it. Both turn their checked failures into
 * IllegalStateException, so a handler that calls them does not declare those exceptions.
 */
package com.cytelin.v21.star.domain.messages;

import com.cytelin.v21.star.framework.persistence.messaging.envelope.IEnvelopeManager;
import com.cytelin.v21.star.framework.persistence.messaging.envelope.IEnvelopeMetaData;
import com.cytelin.v21.star.persistence.messaging.lowlevel.Error;
import com.cytelin.v21.star.persistence.messaging.lowlevel.ErrorType;
import com.cytelin.v21.star.persistence.messaging.lowlevel.ObjectFactory;

import java.io.OutputStream;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.bind.Element;
import javax.xml.bind.JAXBContext;

/**
 * Replies of the message listener handlers: the payload wrapped by the envelope manager in answer
 * to the request, or an Error naming what failed.
 */
public class MessageListenerReplies
{
    /**
     * cause must not be null, because its message is read. A cause with no message gives the
     * description text "null" through String.valueOf.
     */
    public static Error error(ObjectFactory factory, String errorCode, Exception cause)
    {
        try
        {
            Error error = factory.createError();
            error.setErrorCode(errorCode);
            error.setSeverity("ERROR");
            error.setId(BigInteger.ONE);
            error.setLocation(MessageListenerReplies.class.getName());
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe; it
            // gives local time to the second, with no zone.
            error.setDateTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
            ErrorType.DescriptionType description = factory.createErrorTypeDescriptionType();
            description.setValue(String.valueOf(cause.getMessage()));
            description.setLang("en");
            error.getDescription().add(description);
            return error;
        }
        catch (javax.xml.bind.JAXBException je)
        {
            throw new IllegalStateException("Cannot create the error reply", je);
        }
    }

    public static void write(IEnvelopeManager envelopeManager, OutputStream os, JAXBContext jc,
            Element reply, IEnvelopeMetaData inResponseTo)
    {
        try
        {
            // inResponseTo must not be null, because its action is reused as the reply's action.
            envelopeManager.wrap(os, jc, reply, inResponseTo, inResponseTo.getAction(), null);
            os.flush();
        }
        catch (Exception e)
        {
            throw new IllegalStateException("Cannot write the reply", e);
        }
    }
}
