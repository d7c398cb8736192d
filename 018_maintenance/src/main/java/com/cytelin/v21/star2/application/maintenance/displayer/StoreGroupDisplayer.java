/*
 * Adapts an IStoreGroupFields record to screen form properties. Yes/no flags and receipt footer
 * lines pass straight through to the record. Numeric settings and two-line messages are shown as
 * text: each setter keeps the typed text in a field and writes a converted value to the record,
 * and each getter returns that typed text when present, otherwise text derived from the record.
 * Each of the four messages is held in the record as one string with a newline between its two
 * lines, and getLine splits it back out.
 */
package com.cytelin.v21.star2.application.maintenance.displayer;

import com.cytelin.v21.star2.domain.organisationalunit.IStoreGroupFields;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.math.BigDecimal;

public class StoreGroupDisplayer implements Serializable
{
	/**
	 * The record that every getter and setter reads and writes; the constructor takes it as given
	 * and nothing here replaces it.
	 */
	private IStoreGroupFields storeGroupFields;
	private boolean saveable;
	/**
	 * Raw text last typed for each numeric setting or message line; null means no setter has run
	 * yet, so the getter falls back to the record, and once set it wins over the record even if
	 * the record later changes.
	 */
	private String passwordExpiryDays;
	private String autoSecureTime;
	private String marqueeLine1;
	private String marqueeLine2;
	private String transactionInProgressMessageLine1;
	private String transactionInProgressMessageLine2;
	private String betweenTransactionMessageLine1;
	private String betweenTransactionMessageLine2;
	private String secureModeMessageLine1;
	private String secureModeMessageLine2;

	public StoreGroupDisplayer(IStoreGroupFields storeGroupFields)
	{
		this.storeGroupFields = storeGroupFields;
	}

	public IStoreGroupFields getStoreGroupFields()
	{
		return storeGroupFields;
	}

	/**
	 * Each send flag lives only in the record; these accessors keep no copy, so a change made
	 * directly on the record shows at once.
	 */
	public boolean isSendAutoSecureTime()
	{
		return getStoreGroupFields().isSendAutoSecureTime();
	}

	public void setSendAutoSecureTime(boolean autoSecureTime)
	{
		getStoreGroupFields().setSendAutoSecureTime(autoSecureTime);
	}

	public boolean isSendPasswordExpiryDays()
	{
		return getStoreGroupFields().isSendPasswordExpiryDays();
	}

	public void setSendPasswordExpiryDays(boolean sendPasswordExpiryDays)
	{
		getStoreGroupFields().setSendPasswordExpiryDays(sendPasswordExpiryDays);
	}

	public void setSendBetweenTransactionMessage(boolean sendBetweenTransactionMessage)
	{
		getStoreGroupFields().setSendBetweenTransactionMessage(sendBetweenTransactionMessage);
	}

	public boolean isSendBetweenTransactionMessage()
	{
		return getStoreGroupFields().isSendBetweenTransactionMessage();
	}

	public boolean isSendSecureModeMessage()
	{
		return getStoreGroupFields().isSendSecureModeMessage();
	}

	public void setSendSecureModeMessage(boolean sendSecureModeMessage)
	{
		getStoreGroupFields().setSendSecureModeMessage(sendSecureModeMessage);
	}

	public boolean isSendMarquee()
	{
		return getStoreGroupFields().isSendMarquee();
	}

	public void setSendMarquee(boolean sendMarquee)
	{
		getStoreGroupFields().setSendMarquee(sendMarquee);
	}

	public boolean isSendReceiptFooter()
	{
		return getStoreGroupFields().isSendReceiptFooter();
	}

	public void setSendReceiptFooter(boolean sendReceiptFooter)
	{
		getStoreGroupFields().setSendReceiptFooter(sendReceiptFooter);
	}

	public boolean isSendTransactionInProgress()
	{
		return getStoreGroupFields().isSendTransactionInProgress();
	}

	public void setSendTransactionInProgress(boolean sendTransactionInProgress)
	{
		getStoreGroupFields().setSendTransactionInProgress(sendTransactionInProgress);
	}

	/**
	 * Footer lines, unlike the message lines, are separate values in the record and are not
	 * cached, so a null from the record reaches the screen as null.
	 */
	public String getReceiptFooterLine1()
	{
		return getStoreGroupFields().getReceiptFooterLine1();
	}

	public void setReceiptFooterLine1(String receiptFooterLine1)
	{
		getStoreGroupFields().setReceiptFooterLine1(receiptFooterLine1);
	}

	public String getReceiptFooterLine2()
	{
		return getStoreGroupFields().getReceiptFooterLine2();
	}

	public void setReceiptFooterLine2(String receiptFooterLine2)
	{
		getStoreGroupFields().setReceiptFooterLine2(receiptFooterLine2);
	}

	public String getReceiptFooterLine3()
	{
		return getStoreGroupFields().getReceiptFooterLine3();
	}

	public void setReceiptFooterLine3(String receiptFooterLine3)
	{
		getStoreGroupFields().setReceiptFooterLine3(receiptFooterLine3);
	}

	public String getReceiptFooterLine4()
	{
		return getStoreGroupFields().getReceiptFooterLine4();
	}

	public void setReceiptFooterLine4(String receiptFooterLine4)
	{
		getStoreGroupFields().setReceiptFooterLine4(receiptFooterLine4);
	}

	public String getReceiptFooterLine5()
	{
		return getStoreGroupFields().getReceiptFooterLine5();
	}

	public void setReceiptFooterLine5(String receiptFooterLine5)
	{
		getStoreGroupFields().setReceiptFooterLine5(receiptFooterLine5);
	}

	public String getReceiptFooterLine6()
	{
		return getStoreGroupFields().getReceiptFooterLine6();
	}

	public void setReceiptFooterLine6(String receiptFooterLine6)
	{
		getStoreGroupFields().setReceiptFooterLine6(receiptFooterLine6);
	}

	/**
	 * The save permission is a plain flag set by the caller; nothing in this class computes it.
	 */
	public void setSaveable(boolean saveable)
	{
		this.saveable = saveable;
	}

	public boolean isSaveable()
	{
		return saveable;
	}

	/**
	 * Example: with nothing typed and a record value of 30 the screen gets "30"; with no record
	 * value it gets an empty string rather than null.
	 */
	public String getAutoSecureTime()
	{
		if (autoSecureTime != null)
		{
			return autoSecureTime;
		}
		if (getStoreGroupFields().getAutoSecureTime() == null)
		{
			return "";
		}
		return getStoreGroupFields().getAutoSecureTime().toString();
	}

	public void setAutoSecureTime(String autoSecureTime)
	{
		// The text is cached before conversion, so if BigDecimal rejects it, for example "abc",
		// the NumberFormatException propagates but the getter still shows "abc"; a null argument
		// fails at trim after the field is assigned.
		this.autoSecureTime = autoSecureTime;
		// Blank or whitespace-only text clears the record value to null instead of being parsed.
		if (autoSecureTime.trim().equals(""))
		{
			storeGroupFields.setAutoSecureTime(null);
		}
		else
		{
			storeGroupFields.setAutoSecureTime(new BigDecimal(autoSecureTime));
		}
	}

	public String getPasswordExpiryDays()
	{
		if (passwordExpiryDays != null)
		{
			return passwordExpiryDays;
		}
		if (getStoreGroupFields().getPasswordExpiryDays() == null)
		{
			return "";
		}
		return getStoreGroupFields().getPasswordExpiryDays().toString();
	}

	public void setPasswordExpiryDays(String passwordExpiryDays)
	{
		// Same conversion as setAutoSecureTime: blank clears to null, anything else must parse as
		// a BigDecimal such as "90" or "7.5".
		this.passwordExpiryDays = passwordExpiryDays;
		if (passwordExpiryDays.trim().equals(""))
		{
			storeGroupFields.setPasswordExpiryDays(null);
		}
		else
		{
			storeGroupFields.setPasswordExpiryDays(new BigDecimal(passwordExpiryDays));
		}
	}

	/**
	 * Returns the first stored marquee line until a value is typed; null when the record holds no
	 * marquee.
	 */
	public String getMarqueeLine1()
	{
		if (marqueeLine1 == null)
		{
			return getLine(1, getStoreGroupFields().getMarquee());
		}
		return marqueeLine1;
	}

	public void setMarqueeLine1(String marqueeLine1)
	{
		this.marqueeLine1 = marqueeLine1;
		// Rebuilds the whole marquee from the new first line and the current second line, using an
		// empty second line when none exists. Example: stored "Hello\nWorld" with input "Hi" gives
		// "Hi\nWorld"; stored "a\nb\nc" gives "Hi\nb", so any third line is dropped.
		String line2 = getLine(2, getStoreGroupFields().getMarquee());
		getStoreGroupFields().setMarquee(
			marqueeLine1 + "\n" + (line2 == null ? "" : line2));
	}

	public String getMarqueeLine2()
	{
		if (marqueeLine2 == null)
		{
			return getLine(2, getStoreGroupFields().getMarquee());
		}
		return marqueeLine2;
	}

	public void setMarqueeLine2(String marqueeLine2)
	{
		this.marqueeLine2 = marqueeLine2;
		// Keeps the stored first line and replaces the second. Because each setter rereads the
		// other line from the record, calling the first-line and second-line setters in either
		// order ends with both lines, e.g. "A" and "B" give "A\nB".
		getStoreGroupFields()
			.setMarquee(getLine(1, getStoreGroupFields().getMarquee()) + "\n" + marqueeLine2);
	}

	public String getBetweenTransactionMessageLine1()
	{
		if (betweenTransactionMessageLine1 == null)
		{
			return getLine(1, getStoreGroupFields().getBetweenTransactionMessage());
		}
		return betweenTransactionMessageLine1;
	}

	public void setBetweenTransactionMessageLine1(String betweenTransactionMessageLine1)
	{
		this.betweenTransactionMessageLine1 = betweenTransactionMessageLine1;
		// Same rebuild as the marquee: the current second line is kept, blank when absent, and
		// extra lines are dropped.
		String line2 = getLine(2, getStoreGroupFields().getBetweenTransactionMessage());
		getStoreGroupFields().setBetweenTransactionMessage(
			betweenTransactionMessageLine1
				+ "\n"
				+ (line2 == null ? "" : line2));
	}

	public String getBetweenTransactionMessageLine2()
	{
		if (betweenTransactionMessageLine2 == null)
		{
			return getLine(2, getStoreGroupFields().getBetweenTransactionMessage());
		}
		return betweenTransactionMessageLine2;
	}

	public void setBetweenTransactionMessageLine2(String betweenTransactionMessageLine2)
	{
		this.betweenTransactionMessageLine2 = betweenTransactionMessageLine2;
		getStoreGroupFields().setBetweenTransactionMessage(
			getLine(1, getStoreGroupFields().getBetweenTransactionMessage())
				+ "\n"
				+ betweenTransactionMessageLine2);
	}

	public String getSecureModeMessageLine1()
	{
		if (secureModeMessageLine1 == null)
		{
			return getLine(1, getStoreGroupFields().getSecureModeMessage());
		}
		return secureModeMessageLine1;
	}

	public void setSecureModeMessageLine1(String secureModeMessageLine1)
	{
		this.secureModeMessageLine1 = secureModeMessageLine1;
		String line2 = getLine(2, getStoreGroupFields().getSecureModeMessage());
		getStoreGroupFields().setSecureModeMessage(
			secureModeMessageLine1 + "\n" + (line2 == null ? "" : line2));
	}

	public String getSecureModeMessageLine2()
	{
		if (secureModeMessageLine2 == null)
		{
			return getLine(2, getStoreGroupFields().getSecureModeMessage());
		}
		return secureModeMessageLine2;
	}

	public void setSecureModeMessageLine2(String secureModeMessageLine2)
	{
		this.secureModeMessageLine2 = secureModeMessageLine2;
		getStoreGroupFields().setSecureModeMessage(
			getLine(1, getStoreGroupFields().getSecureModeMessage()) + "\n" + secureModeMessageLine2);
	}

	public String getTransactionInProgressMessageLine1()
	{
		if (transactionInProgressMessageLine1 == null)
		{
			return getLine(1, getStoreGroupFields().getTransactionInProgressMessage());
		}
		return transactionInProgressMessageLine1;
	}

	public void setTransactionInProgressMessageLine1(String transactionInProgressMessageLine1)
	{
		this.transactionInProgressMessageLine1 = transactionInProgressMessageLine1;
		// Same first-line rebuild as the other messages, so every message keeps the same two-line
		// layout.
		String line2 = getLine(2, getStoreGroupFields().getTransactionInProgressMessage());
		getStoreGroupFields().setTransactionInProgressMessage(
			transactionInProgressMessageLine1
				+ "\n"
				+ (line2 == null ? "" : line2));
	}

	public String getTransactionInProgressMessageLine2()
	{
		if (transactionInProgressMessageLine2 == null)
		{
			return getLine(2, getStoreGroupFields().getTransactionInProgressMessage());
		}
		return transactionInProgressMessageLine2;
	}

	public void setTransactionInProgressMessageLine2(String transactionInProgressMessageLine2)
	{
		this.transactionInProgressMessageLine2 = transactionInProgressMessageLine2;
		getStoreGroupFields().setTransactionInProgressMessage(
			getLine(1, getStoreGroupFields().getTransactionInProgressMessage())
				+ "\n"
				+ transactionInProgressMessageLine2);
	}

	// Returns the given 1-based line of the text, or null if the text is null or has fewer lines.
	private String getLine(int lineNo, String string)
	{
		// Stays null when the input is null or too short, which the first-line setters turn into
		// an empty second line.
		String line = null;
		if (null != string)
		{
			StringReader stringReader = new StringReader(string);
			int i = 0;
			try
			{
				BufferedReader bufferedReader = new BufferedReader(stringReader);
				// readLine splits on \n, \r or \r\n and drops the terminator; an empty string
				// yields null even for the first line.
				line = bufferedReader.readLine();
				// i counts lines already passed, and the loop reads forward until the wanted line
				// is current or the text runs out, leaving line null. Example: lineNo 2 on "A\nB":
				// at i=0 it reads "B", at i=1 it matches and jumps i to 2 to stop, returning "B";
				// on "A" the second read gives null. A lineNo below 1 never enters the loop and
				// returns the first line.
				while (null != line && i < lineNo)
				{
					if (i == lineNo - 1)
					{
						// Setting i to lineNo ends the loop without reading past the wanted line.
						i = lineNo;
					}
					else
					{
						i++;
						line = bufferedReader.readLine();
					}
				}
			}
			catch (IOException ioe)
			{
				return null;
			}
		}
		return line;
	}
}
