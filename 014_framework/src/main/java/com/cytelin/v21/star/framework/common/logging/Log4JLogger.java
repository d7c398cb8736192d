/*
 * Wraps a log4j Logger behind ILog and adds an optional list of temporary text filters. Each log
 * call first checks the log4j level, then, if any filters are set, writes the message only when
 * its text matches at least one of them. The filter list is shared by all threads that use this
 * instance and is guarded by locking on the list itself.
 */
package com.cytelin.v21.star.framework.common.logging;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * The log4j implementation of {@link ILog}. While temporary string filters are set, only the
 * messages that match one of them are logged.
 */
public class Log4JLogger implements ILog {

	/**
	 * Passed to log4j so that it reports the caller of this wrapper, not this class, as the
	 * location of each event.
	 */
	private static final String FQCN = Log4JLogger.class.getName();

	private final Logger logger;

	/**
	 * Each entry is an Object[] of {original filter text, compiled Pattern}; the text is kept so
	 * that removal can find the entry by name.
	 */
	private final List filters = new ArrayList();

	/**
	 * @param name the log name
	 * @param bundle the message bundle; not used
	 * @param filterByDefault not used: no filter is set at first
	 */
	public Log4JLogger(String name, String bundle, boolean filterByDefault) {
		this.logger = Logger.getLogger(name);
	}

	public void addTemporaryStringFilter(String filter, boolean caseSensitive, boolean regularExpression) {
		int flags = caseSensitive ? 0 : Pattern.CASE_INSENSITIVE;
		// A plain filter is quoted, so "a.b" matches only that literal text; when caseSensitive is
		// false, "TILL" also matches "till".
		Pattern pattern = Pattern.compile(regularExpression ? filter : Pattern.quote(filter), flags);
		synchronized (filters) {
			filters.add(new Object[] {filter, pattern});
		}
	}

	public void removeTemporaryStringFilter(String filter) {
		synchronized (filters) {
			for (Iterator i = filters.iterator(); i.hasNext();) {
				// Removes every entry whose original text equals the filter, whatever its flags;
				// adding the same text twice makes two entries, and both are removed.
				if (((Object[]) i.next())[0].equals(filter)) {
					i.remove();
				}
			}
		}
	}

	private boolean passes(Object message) {
		synchronized (filters) {
			if (filters.isEmpty()) {
				return true;
			}
			// A null message becomes "null"; find matches anywhere in the text, so the filter
			// "till" passes "Closing till 3".
			String text = String.valueOf(message);
			for (Iterator i = filters.iterator(); i.hasNext();) {
				if (((Pattern) ((Object[]) i.next())[1]).matcher(text).find()) {
					return true;
				}
			}
			return false;
		}
	}

	private void log(Level level, Object message, Throwable t) {
		// The level is checked first, so a disabled level never takes the filter lock.
		if (logger.isEnabledFor(level) && passes(message)) {
			logger.log(FQCN, level, message, t);
		}
	}

	/**
	 * The is...Enabled methods ask log4j only and ignore the filters, so true does not promise
	 * that a message will be written.
	 */
	public boolean isTraceEnabled() {
		return logger.isEnabledFor(Level.TRACE);
	}

	public boolean isDebugEnabled() {
		return logger.isDebugEnabled();
	}

	public boolean isInfoEnabled() {
		return logger.isInfoEnabled();
	}

	public boolean isWarnEnabled() {
		return logger.isEnabledFor(Level.WARN);
	}

	public boolean isErrorEnabled() {
		return logger.isEnabledFor(Level.ERROR);
	}

	public boolean isFatalEnabled() {
		return logger.isEnabledFor(Level.FATAL);
	}

	public void trace(Object message) {
		log(Level.TRACE, message, null);
	}

	public void trace(Object message, Throwable t) {
		log(Level.TRACE, message, t);
	}

	public void debug(Object message) {
		log(Level.DEBUG, message, null);
	}

	public void debug(Object message, Throwable t) {
		log(Level.DEBUG, message, t);
	}

	public void info(Object message) {
		log(Level.INFO, message, null);
	}

	public void info(Object message, Throwable t) {
		log(Level.INFO, message, t);
	}

	public void warn(Object message) {
		log(Level.WARN, message, null);
	}

	public void warn(Object message, Throwable t) {
		log(Level.WARN, message, t);
	}

	public void error(Object message) {
		log(Level.ERROR, message, null);
	}

	public void error(Object message, Throwable t) {
		log(Level.ERROR, message, t);
	}

	public void fatal(Object message) {
		log(Level.FATAL, message, null);
	}

	public void fatal(Object message, Throwable t) {
		log(Level.FATAL, message, t);
	}
}
