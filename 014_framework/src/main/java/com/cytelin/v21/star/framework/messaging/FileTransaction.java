/*
 * Delivers a messaging DOM document by serializing it to text and writing it to the file named by
 * setFileName, replacing any earlier content of that file. Callers set the file name first and
 * then call send; the file name is the only state the two share. begin, commit and rollback are
 * not supported and throw, and isTransacted reports false, so each send stands alone and cannot be
 * undone.
 */
package com.cytelin.v21.star.framework.messaging;

import com.itellium.jack.services.technic.persistence.PersistenceException;
import com.cytelin.v21.star.framework.common.DOMWriter;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.w3c.dom.Document;

/**
 * 
 * @see IFileSystemTransaction
 * @see IMessagingTransaction
 * 
 * 
 */
public class FileTransaction implements IFileSystemTransaction {

	/* ------------ Attributes --------------------------------------------- */
	private ILog log = LogFactory.getLog(FileTransaction.class);

	private String fileName;

	/* ------------ Interface implementation ------------------------------- */
	/**
	 * @see IFileSystemTransaction#setFileName(String)
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * @see IMessagingTransaction#send(Document message)
	 */
	public void send(Document message) throws MessagingException {
		FileWriter fw = null;
		try {
			// FileWriter creates the file or truncates an existing one and writes with the
			// platform default charset; a null fileName fails here in the File constructor with a
			// NullPointerException, which is not caught below.
			fw = new FileWriter(new File(fileName));
			// The whole document becomes one string before writing, so memory use grows with
			// message size.
			fw.write(DOMWriter.writeToString(message));
			fw.close();
		} catch (IOException e) {
			// An IOException is logged and rethrown as MessagingException with the original as
			// cause; a failing close in the finally block is only logged, so it never replaces
			// that first error.
			log.error(e.toString(), e);
			throw new MessagingException(e.toString(), e);
		} finally {
			if (fw != null) {
				try {
					fw.close();
				} catch (IOException e) {
					log.error(e.toString(), e);
				}
			}
		}
	}

	/* ------------ Transaction implementation ----------------------------- */
	/**
	 * throws UnsupportedMethodException
	 * @see Transaction#rollback()
	 */
	public void rollback() throws PersistenceException {
		// begin, commit and rollback all throw UnsupportedMethodException, so this class cannot
		// take part in an outer transaction.
		throw new UnsupportedMethodException("no rollback in FileTransaction");
	}

	/**
	 * throws UnsupportedMethodException
	 * @see Transaction#begin()
	 */
	public void begin() throws PersistenceException {
		throw new UnsupportedMethodException("no begin in FileTransaction");
	}

	/**
	 * throws UnsupportedMethodException
	 * @see Transaction#commit()
	 */
	public void commit() throws PersistenceException {
		throw new UnsupportedMethodException("no commit in FileTransaction");
	}
	/**
	 * @see IMessagingTransaction#isTransacted()
	 */
	public boolean isTransacted() throws MessagingException {
		// Tells callers no commit or rollback applies; the file is final once send returns.
		return false;
	}

}
