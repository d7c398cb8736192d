/*
 * Builds a chain of card handlers from the cardValidators configuration node and forwards
 * validation, hot card creation and hot card lookup to it. The constructor makes one handler per
 * configuration entry and keeps them in a fixed array. Each operation walks that array in order
 * and returns the first result a handler gives without throwing UnsupportedCardException, and a
 * null result counts as a result. If every handler declines, or none is configured, the operation
 * throws UnsupportedCardException with the key card.unsupported and the card details as its
 * argument.
 */
package com.cytelin.v21.star.domain.cards.handling;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.domain.cards.IHotCard;
import com.cytelin.v21.star.domain.cards.UnsupportedCardException;
import com.cytelin.v21.star.domain.cards.details.ICardDetails;
import com.cytelin.v21.star.framework.common.messages.ValidationMessage;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.persistence.cards.HotCardDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * ICardHandling implementation.
 */
public class CardHandling extends BusinessObject implements ICardHandling
{

    /**
     * The jack-config node name.
     */
    public static final String CONFIG_NODE_NAME = "cardValidators";

    /** Card validatory implementations. */
    protected ICardHandler[] cardValidators = null;

    /**
     * Constructor to initialize all ICardHandler implementations defined in the jack-config.xml.
     * 
     * @throws BOException
     *             on any config error
     */
    public CardHandling() throws BOException, RemoteException
    {
        super();
        // initialize card validators from jack-config.xml
        try
        {
            Configuration config = ConfigManager.getInstance().getConfiguration();
            // A null iterator means the node itself is absent, which is fatal here. A present but
            // empty node yields an empty handler array, and every later call then ends in
            // UnsupportedCardException.
            Iterator entries = config.getSubEntries(CONFIG_NODE_NAME);
            if (entries == null)
            {
                throw new BOException("cardValidators node not found in jack-config.xml");
            }
            List validators = new ArrayList();
            while (entries.hasNext())
            {
                String entryName = (String) entries.next();
                Class entryValue = config.getClass(entryName);
                try
                {
                    // Class.newInstance needs an accessible no-argument constructor, and a class
                    // that does not implement ICardHandler fails at this cast. Each of the three
                    // failure kinds is rethrown as a BOException naming the class.
                    ICardHandler validator = (ICardHandler) entryValue.newInstance();
                    validators.add(validator);
                }
                catch (ClassCastException e)
                {
                    throw new BOException("Error constructing ICardHandler implementation from: "
                        + entryValue.getName(), e);
                }
                catch (InstantiationException e)
                {
                    throw new BOException("Error constructing ICardHandler implementation from: "
                        + entryValue.getName(), e);
                }
                catch (IllegalAccessException e)
                {
                    throw new BOException("Error constructing ICardHandler implementation from: "
                        + entryValue.getName(), e);
                }
            }
            ICardHandler[] allValidators = new ICardHandler[validators.size()];
            allValidators = (ICardHandler[]) validators.toArray(allValidators);
            this.cardValidators = allValidators;
        }
        catch (ConfigException ce)
        {
            throw new BOException("Could not load card validators", ce);
        }

    }

    /**
     * {@inheritDoc}
     */
    public ValidationMessage[] validate(ICardDetails cardDetails) throws UnsupportedCardException
    {
        ICardHandler[] validators = this.getCardValidators();
        // Handlers decline a card by throwing UnsupportedCardException. Any other outcome,
        // including a null message array, is returned at once and later handlers are not asked.
        // For example, with credit, debit and staff handlers configured in that order, debit
        // details are declined by the first handler and validated by the second.
        for (int i = 0; i < validators.length; i++)
        {
            try
            {
                return validators[i].validate(cardDetails);
            }
            catch (UnsupportedCardException uce)
            {
                if (log.isDebugEnabled())
                {
                    log.debug(validators[i] + " cannot validate " + cardDetails);
                }
            }
        }

        // Reached only when the array is empty or every handler declined. With the handlers in
        // this package, a null cardDetails ends here because their instanceof checks fail on null.
        throw new UnsupportedCardException("card.unsupported", new Object[]
        {
            cardDetails
        });
    }

    /**
     * {@inheritDoc}
     */
    public HotCardDTO createHotCard(ICardDetails cardDetails) throws BOException, UnsupportedCardException
    {
        // The try wraps the whole loop, so a PersistenceConfigException from any handler stops the
        // search instead of moving on to the next handler. It is rethrown as a BOException with
        // the key config.exception.
        try
        {
            ICardHandler[] validators = this.getCardValidators();
            for (int i = 0; i < validators.length; i++)
            {
                try
                {
                    return validators[i].createHotCard(cardDetails);
                }
                catch (UnsupportedCardException uce)
                {
                    if (log.isDebugEnabled())
                    {
                        log.debug(validators[i] + " cannot validate " + cardDetails);
                    }
                }
            }
        }
        catch (PersistenceConfigException pce)
        {
            throw new BOException("config.exception", pce);
        }

        throw new UnsupportedCardException("card.unsupported", new Object[]
        {
            cardDetails
        });
    }

    /**
     * {@inheritDoc}
     */
    public HotCardDTO findHotCard(IHotCard hotCard, ICardDetails cardDetails) throws BOException, RemoteException,
        UnsupportedCardException
    {
        // This uses the same dispatch as createHotCard. BOException and RemoteException from a
        // handler's lookup pass through unchanged, and only PersistenceConfigException is wrapped.
        try
        {
            ICardHandler[] validators = this.getCardValidators();
            for (int i = 0; i < validators.length; i++)
            {
                try
                {
                    return validators[i].findHotCard(hotCard, cardDetails);
                }
                catch (UnsupportedCardException uce)
                {
                    if (log.isDebugEnabled())
                    {
                        log.debug(validators[i] + " cannot validate " + cardDetails);
                    }
                }
            }
        }
        catch (PersistenceConfigException pce)
        {
            throw new BOException("config.exception", pce);
        }

        throw new UnsupportedCardException("card.unsupported", new Object[]
        {
            cardDetails
        });
    }

    /**
     * Returns the configured card validator implementations.
     * 
     * @return the cardValidators
     */
    protected ICardHandler[] getCardValidators()
    {
        // All three operations read the handlers only through this method, so a subclass can
        // override it to supply a different array.
        return cardValidators;
    }
}
