/*
 * Maps dispatch notes and their lines to and from DISPATCH_NOTE and DISPATCH_NOTE_LINE with plain
 * JDBC, on the connection taken from the caller's JDBCTransaction. Reads build the headers through
 * fetch, then attach each note's lines, ordered by sequence, through line. save walks the header
 * and then each line, and picks a DELETE, INSERT or UPDATE from each one's state flags. Small
 * helpers convert between PrimaryKey objects, validation code DTOs and BigDecimal ids. Nothing
 * here commits or rolls back; that is left to whoever owns the transaction.
 */
package com.cytelin.v21.star.persistence.dispatchnote;

import com.itellium.jack.services.technic.persistence.jdbc.JDBCTransaction;
import com.itellium.jack.services.technic.persistence.state.Transaction;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.databaseids.DatabaseIdGeneratorFactory;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTOHome;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * The dispatch notes of DispatchNoteManager (DAOHome entry IDispatchNoteDAO): DISPATCH_NOTE and its
 * DISPATCH_NOTE_LINE rows, read and written on the connection of the manager's JDBC transaction. A note
 * is read with its lines; its codes come back holding their key only (the manager fills them in).
 */
public class DispatchNoteDbDAO implements IDispatchNoteDAO {

    /**
     * fetch reads these eleven columns by position 1 to 11, and the insert in save binds them in
     * the same order. A column added or moved here must therefore be matched in both places.
     */
    private static final String HEADER_COLUMNS = "DISN_ID, DISN_NUMBER, ORGU_ID_FROM, SUPP_ID, DISN_SUPPLIER, "
            + "DISN_CREATED, VALC_ID_STATUS, DISN_INTERNAL, DISN_INSTRUCTIONS, DISN_MODIFIED, VALC_ID_RAISED";

    /**
     * These thirteen columns are read by position in line. The line insert binds them in this
     * order and then DISN_ID, so its fourteen placeholders follow this list.
     */
    private static final String LINE_COLUMNS = "DNLN_ID, PROD_ID, DNLN_SEQUENCE, SELC_ID, DNLN_QTY_DISPATCHED, "
            + "DNLN_CREATED, VALC_ID_STATUS, AUSR_ID_PREP_BY, DNLN_MODIFIED, VALC_ID_ACNT_MTHD, DNLN_VALUE_DISPATCHED, "
            + "DNLN_UNIT_COST, DNLN_RETAIL_PRICE";

    public IDispatchNoteDTO fetchByDispatchNoteNumber(Transaction transaction, String dispatchNoteNum)
            throws PersistenceException {
        Collection notes = fetch(connection(transaction), "WHERE DISN_NUMBER = ?", dispatchNoteNum);
        // If no note has that number, the result is null. If more than one matches, only the first
        // row read gets its lines and is returned.
        if (notes.isEmpty()) {
            return null;
        }
        DispatchNoteDTO dto = (DispatchNoteDTO) notes.iterator().next();
        try {
            PreparedStatement ps = connection(transaction).prepareStatement(
                    "SELECT " + LINE_COLUMNS + " FROM DISPATCH_NOTE_LINE WHERE DISN_ID = ? ORDER BY DNLN_SEQUENCE");
            try {
                ps.setBigDecimal(1, id(dto.getPrimaryKey()));
                ResultSet rs = ps.executeQuery();
                while (rs.next()) {
                    dto.addDispatchNoteLine(line(rs, dto));
                }
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            throw new PersistenceException("Could not read the lines of dispatch note " + dispatchNoteNum, e);
        }
        return dto;
    }

    public Collection fetchAllDispatchNotes(Transaction transaction) throws PersistenceException {
        // A null value tells fetch to bind no parameter, since ORDER BY has no placeholder.
        Collection notes = fetch(connection(transaction), "ORDER BY DISN_NUMBER", null);
        try {
            // The statement is prepared once and rebound for each note, so the line query costs
            // one prepare however many notes there are.
            PreparedStatement ps = connection(transaction).prepareStatement(
                    "SELECT " + LINE_COLUMNS + " FROM DISPATCH_NOTE_LINE WHERE DISN_ID = ? ORDER BY DNLN_SEQUENCE");
            try {
                for (Iterator i = notes.iterator(); i.hasNext();) {
                    DispatchNoteDTO dto = (DispatchNoteDTO) i.next();
                    ps.setBigDecimal(1, id(dto.getPrimaryKey()));
                    ResultSet rs = ps.executeQuery();
                    while (rs.next()) {
                        dto.addDispatchNoteLine(line(rs, dto));
                    }
                    rs.close();
                }
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            throw new PersistenceException("Could not read the lines of the dispatch notes", e);
        }
        return notes;
    }

    /**
     * A new note is inserted, a modified one updated, a deleted one removed with its lines; then each line
     * by its own state.
     */
    public void save(Transaction transaction, IDispatchNoteDTO dto) throws PersistenceException {
        Connection c = connection(transaction);
        try {
            // A deleted note returns here, so its lines are not walked one by one and setLoaded is
            // not called on it or on them.
            if (dto.isDeleted()) {
                // A note with no key was never stored, so deleting it writes nothing.
                if (dto.getPrimaryKey() != null) {
                    // Lines are deleted first, so no DISPATCH_NOTE_LINE row is left pointing at a
                    // DISN_ID that no longer exists.
                    execute(c, "DELETE FROM DISPATCH_NOTE_LINE WHERE DISN_ID = ?", new Object[] {id(dto.getPrimaryKey())});
                    execute(c, "DELETE FROM DISPATCH_NOTE WHERE DISN_ID = ?", new Object[] {id(dto.getPrimaryKey())});
                }
                return;
            }
            if (dto.isNew()) {
                // The key comes from the id generator for the DISPATCH_NOTE table before the
                // insert. It is set on the DTO so the lines below can take it.
                dto.setPrimaryKey(newKey("DISPATCH_NOTE"));
                // The dispatch type flag is stored as 1 for true and 0 for false, and LCOUNT
                // starts at 0.
                execute(c, "INSERT INTO DISPATCH_NOTE (" + HEADER_COLUMNS + ", LCOUNT) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0)",
                        new Object[] {id(dto.getPrimaryKey()), dto.getDispatchNumber(), id(dto.getFromOrguId()),
                            id(dto.getSupplierId()), dto.getSupplierName(), PersistenceDates.databaseDate(dto.getCreatedDate()),
                            code(dto.getStatus()), new BigDecimal(dto.isDispatchType() ? 1 : 0), dto.getInstructions(),
                            PersistenceDates.databaseDate(dto.getModifiedDate()), code(dto.getMethodRaised())});
            } else if (dto.isModified()) {
                // For a modified note, only the status and the modified date are written, and
                // LCOUNT goes up by one, e.g. from 0 to 1 on the first update.
                execute(c, "UPDATE DISPATCH_NOTE SET VALC_ID_STATUS = ?, DISN_MODIFIED = ?, LCOUNT = LCOUNT + 1 WHERE DISN_ID = ?",
                        new Object[] {code(dto.getStatus()), PersistenceDates.databaseDate(dto.getModifiedDate()),
                            id(dto.getPrimaryKey())});
            }
            // Lines are walked even when the header was neither new nor modified, so a changed
            // line of an unchanged note is still saved.
            for (Iterator i = dto.getDispatchNoteLines().iterator(); i.hasNext();) {
                DispatchNoteLineDTO line = (DispatchNoteLineDTO) i.next();
                // Copies the header key onto every line. This matters for a note that was given
                // its key just above.
                line.setDispatchNoteId(dto.getPrimaryKey());
                if (line.isDeleted()) {
                    // A deleted line with no key was never stored and is skipped.
                    if (line.getPrimaryKey() != null) {
                        execute(c, "DELETE FROM DISPATCH_NOTE_LINE WHERE DNLN_ID = ?", new Object[] {id(line.getPrimaryKey())});
                    }
                } else if (line.isNew()) {
                    line.setPrimaryKey(newKey("DISPATCH_NOTE_LINE"));
                    // Fourteen placeholders: the thirteen LINE_COLUMNS in order, then the note's
                    // DISN_ID. LCOUNT is written as 0.
                    execute(c, "INSERT INTO DISPATCH_NOTE_LINE (" + LINE_COLUMNS + ", DISN_ID, LCOUNT)"
                            + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0)",
                            new Object[] {id(line.getPrimaryKey()), id(line.getProductId()), new BigDecimal(line.getLineNum()),
                                id(line.getSellingCodeId()), line.getQuantityDispatched(),
                                PersistenceDates.databaseDate(line.getCreatedDate()), code(line.getStatus()),
                                id(line.getPreparedBy()), PersistenceDates.databaseDate(line.getModifiedDate()),
                                code(line.getAccountingMethod()), line.getValueDispatched(), line.getUnitCost(),
                                line.getRetailPrice(), id(dto.getPrimaryKey())});
                } else if (line.isModified()) {
                    // A modified line writes only its quantity, unit cost, retail price, value and
                    // modified date, and bumps LCOUNT by one.
                    execute(c, "UPDATE DISPATCH_NOTE_LINE SET DNLN_QTY_DISPATCHED = ?, DNLN_UNIT_COST = ?, DNLN_RETAIL_PRICE = ?,"
                            + " DNLN_VALUE_DISPATCHED = ?, DNLN_MODIFIED = ?, LCOUNT = LCOUNT + 1 WHERE DNLN_ID = ?",
                            new Object[] {line.getQuantityDispatched(), line.getUnitCost(), line.getRetailPrice(),
                                line.getValueDispatched(), PersistenceDates.databaseDate(line.getModifiedDate()),
                                id(line.getPrimaryKey())});
                }
                // Every line that reaches this point, whatever its state, is marked loaded after
                // its statement runs.
                line.setLoaded();
            }
            // The header is marked loaded only after every line has gone through. If an
            // SQLException stops the loop, the statements already run stay on the transaction for
            // its owner to commit or roll back.
            dto.setLoaded();
        } catch (SQLException e) {
            throw new PersistenceException("Could not save dispatch note " + dto.getDispatchNumber(), e);
        }
    }

    /**
     * condition is appended after the table name, and value, when not null, is bound as parameter
     * 1. For example, condition "WHERE DISN_NUMBER = ?" with a note number selects that note,
     * while "ORDER BY DISN_NUMBER" with null binds nothing.
     */
    private static Collection fetch(Connection c, String condition, String value) throws PersistenceException {
        Collection notes = new ArrayList();
        try {
            PreparedStatement ps = c.prepareStatement("SELECT " + HEADER_COLUMNS + " FROM DISPATCH_NOTE " + condition);
            try {
                if (value != null) {
                    ps.setString(1, value);
                }
                ResultSet rs = ps.executeQuery();
                while (rs.next()) {
                    // Each DTO is filled by column position in HEADER_COLUMNS order and marked
                    // loaded before it is added.
                    DispatchNoteDTO dto = DispatchNoteDTOHome.create();
                    dto.setPrimaryKey(key(rs.getBigDecimal(1)));
                    dto.setDispatchNumber(rs.getString(2));
                    dto.setFromOrguId(key(rs.getBigDecimal(3)));
                    dto.setSupplierId(key(rs.getBigDecimal(4)));
                    dto.setSupplierName(rs.getString(5));
                    dto.setCreatedDate(PersistenceDates.date(rs.getString(6)));
                    dto.setStatus(code(rs.getBigDecimal(7)));
                    // Only 1 reads as a dispatch type of true. 0, any other number, or a null
                    // column (which getInt reads as 0) gives false.
                    dto.setDispatchType(rs.getInt(8) == 1);
                    dto.setInstructions(rs.getString(9));
                    dto.setModifiedDate(PersistenceDates.date(rs.getString(10)));
                    dto.setMethodRaised(code(rs.getBigDecimal(11)));
                    dto.setLoaded();
                    notes.add(dto);
                }
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            throw new PersistenceException("Could not read dispatch notes", e);
        }
        return notes;
    }

    /**
     * Builds one line from the current row and links it both to the note object and to the note's
     * key.
     */
    private static DispatchNoteLineDTO line(ResultSet rs, IDispatchNoteDTO note) throws SQLException, PersistenceException {
        DispatchNoteLineDTO line = DispatchNoteLineDTOHome.create();
        line.setPrimaryKey(key(rs.getBigDecimal(1)));
        line.setDispatchNote(note);
        line.setDispatchNoteId(note.getPrimaryKey());
        line.setProductId(key(rs.getBigDecimal(2)));
        // The sequence is read as a BigDecimal and kept as its String form, e.g. 3 becomes "3"; a
        // null column gives null.
        line.setLineNum(rs.getBigDecimal(3) == null ? null : rs.getBigDecimal(3).toString());
        line.setSellingCodeId(key(rs.getBigDecimal(4)));
        line.setQuantityDispatched(rs.getBigDecimal(5));
        line.setCreatedDate(PersistenceDates.date(rs.getString(6)));
        line.setStatus(code(rs.getBigDecimal(7)));
        line.setPreparedBy(key(rs.getBigDecimal(8)));
        line.setModifiedDate(PersistenceDates.date(rs.getString(9)));
        line.setAccountingMethod(code(rs.getBigDecimal(10)));
        line.setValueDispatched(rs.getBigDecimal(11));
        line.setUnitCost(rs.getBigDecimal(12));
        line.setRetailPrice(rs.getBigDecimal(13));
        line.setLoaded();
        return line;
    }

    private static void execute(Connection c, String sql, Object[] values) throws SQLException {
        PreparedStatement ps = c.prepareStatement(sql);
        try {
            for (int i = 0; i < values.length; i++) {
                // JDBC parameters count from 1, so array element i is bound to placeholder i + 1.
                ps.setObject(i + 1, values[i]);
            }
            ps.executeUpdate();
        } finally {
            ps.close();
        }
    }

    private static Connection connection(Transaction transaction) {
        // The transaction must be a JDBCTransaction; any other kind fails with a
        // ClassCastException.
        return ((JDBCTransaction) transaction).getConnection();
    }

    private static PrimaryKey newKey(String table) throws PersistenceException {
        try {
            // Takes a fresh id from the database id generator for the named table and wraps it as
            // a SimplePrimaryKey.
            return new SimplePrimaryKey(DatabaseIdGeneratorFactory.getInstance().createInstance().getUniqueId(table));
        } catch (PersistenceException e) {
            // A PersistenceException is rethrown unchanged; any other exception is wrapped
            // together with the table name.
            throw e;
        } catch (Exception e) {
            throw new PersistenceException("Could not create a new key for " + table, e);
        }
    }

    private static BigDecimal id(PrimaryKey key) {
        return key == null ? null : ((SimplePrimaryKey) key).getId();
    }

    private static PrimaryKey key(BigDecimal id) {
        return id == null ? null : new SimplePrimaryKey(id);
    }

    private static BigDecimal code(DeprecatedValidationCodeDTO code) {
        // A null code gives null. Otherwise the id of the code's key is written, not the code
        // text.
        return code == null ? null : id(code.getPrimaryKey());
    }

    private static DeprecatedValidationCodeDTO code(BigDecimal id) throws PersistenceException {
        if (id == null) {
            return null;
        }
        // The DTO built here holds only the key; its code and description are not read.
        DeprecatedValidationCodeDTO code = DeprecatedValidationCodeDTOHome.create();
        code.setPrimaryKey(key(id));
        return code;
    }
}
