package com.cytelin.v21.star.persistence.product;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDAOHome;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.IApplicationSubsystemParameterDAO;

import java.io.File;
import java.io.FileFilter;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * DAO for the persistence entity ProductImageDTO, read from the image directory
 */
public class ProductImageDAOImpl extends BaseDbDAO implements IProductImageDAO {

    // ------------------------------------------------------- BaseDbDAO methods ----

    public String getRequiredSchemaVersion() {
        return "0";
    }

    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        return null; // not used in this implementation
    }

    
    public String getChangeXML(PersistenceEntity dto)
        throws UnsupportedMethodException {
        throw new UnsupportedMethodException("This method is not supported");
    }

    // -------------------------------------------------------- subclass utilities ----

    /**
     * Not applicable to this implementation; always throws.
     *
     * @param rs result set
     *
     * @return PersistenceEntity
     *
     *
    */
    protected PersistenceEntity createDTO(ResultSet rs)
    throws UnsupportedMethodException {
        throw new UnsupportedMethodException("This method is not applicable to this implementation");
    }

    /**
     * Both searches read the image directory afresh on each call. An empty page returns the shared
     * EMPTY_BLOCK; otherwise the block holds only this page, sized to its matches.
     */
    public RecordBlock searchByFilename( ITransactionContext transactionContext, String filename, int start, int blockSize ) throws PersistenceException
    {
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        // start is 1-based and blockSize caps the page; see getProductImageDTOs.
        List result = getProductImageDTOs( transactionContext , new FileNameFilter( filename ), start, blockSize );

        if (result.size() == 0)
        {
            return RecordBlock.EMPTY_BLOCK;
        }
        else
        {
            recordBlock = new RecordBlock( result, 1, result.size(), 0, result.size() );
        }

        return recordBlock;
    }

    public RecordBlock searchByDatestamp( ITransactionContext transactionContext, java.util.Date datestamp, int start, int blockSize ) throws PersistenceException
    {
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        // Matches files last modified on the same calendar day as datestamp, whatever the time of
        // day.
        List result = getProductImageDTOs( transactionContext , new FileDateFilter( datestamp ), start, blockSize );

        if (result.size() == 0)
        {
            return RecordBlock.EMPTY_BLOCK;
        }
        else
        {
            recordBlock = new RecordBlock( result, 1, result.size(), 0, result.size() );
        }

        return recordBlock;
    }

    /**
     * Get a list of ProductImageDTOs for the files in the base image directory
     * (not its sub directories) which match the filter.
     *
     * @param filter Filename filter for filtering the file names on.
     * @param start The record to start at.
     * @param blockSize The number of records to return.
     *
     * @return List
     *
     * @throws PersistenceException if the image directory is not configured
     * or can't be created.
     *
    */
    private List getProductImageDTOs( ITransactionContext transactionContext, FileFilter filter, int start, int blockSize )
    throws PersistenceException
    {
        String imageDirectory = null;
        imageDirectory = getImageDirectory( transactionContext );

        // A null or empty directory setting, from either config or database, ends in
        // imagedir.notconfigured.
        if ( imageDirectory != null && !imageDirectory.equals(""))
        {
            if (log.isDebugEnabled()) log.debug("imageDirectory: " + imageDirectory );

            File imagesDir = new File( imageDirectory );
            // A missing directory is created, parents included. If mkdirs fails, the same path is
            // checked again. If it now exists, for example because another process made it, it is
            // used. Otherwise one more mkdirs is tried before failing with imagedir.cantcreate.
            if (!imagesDir.exists())
            {
                if (log.isDebugEnabled()) log.debug("[BASE] Creating [BASE] Directory - " + imagesDir.getPath()  );
                if (!imagesDir.mkdirs())
                {
                    imagesDir = new File( imageDirectory );
                    if (log.isDebugEnabled()) log.debug("[STANDARD]  Error " +
                                                        "[BASE] Failed, Now trying [STANDARD] dir - " + imagesDir.getPath()  );
                    if (!imagesDir.exists())
                    {
                        if (imagesDir.mkdirs())
                        {
                            if (log.isDebugEnabled()) log.debug("[STANDARD]  New Directory Created");
                        }
                        else
                        {
                            log.error("[STANDARD]  Can't create image directory");
                            throw new PersistenceException( "imagedir.cantcreate" );
                        }

                    }
                    else
                    {
                        // Already Exists
                        if (log.isDebugEnabled()) log.debug( "[STANDARD] Already Exists" );

                    }
                }
                else
                {
                    if (log.isDebugEnabled()) log.debug("[BASE]  New Directory Created");
                }
            }
            else
            {
                // An existing path that is a plain file cannot hold images, so it fails with
                // imagedir.isfile.
                if (!imagesDir.isDirectory())
                {
                    log.error("Can't create image directory, a file exists with that name");
                    throw new PersistenceException( "imagedir.isfile" );
                }
                else
                {
                    // Already Exists
                    if (log.isDebugEnabled()) log.debug( "[BASE]  Already Exists" );
                }
            }

            List list = new ArrayList();
            // File.listFiles gives no guaranteed order, so which files fall in a page depends on
            // the file system listing.
            File[] files = imagesDir.listFiles( filter );

            int recordCount = 0;
            // Position counts every filter match, directories included, but only plain files are
            // returned. Example: with start 3 and blockSize 2, matches 1 and 2 are skipped, and
            // the first two plain files from match 3 onward are kept.
            for (int i = 0; i < files.length && recordCount < blockSize; i++)
            {
                if (files[i].isFile())
                {
                    // It's a file not a directory ...
                    if ((i+1) >= start)
                    {
                        // It's above the start record so keep it ...
                        ProductImageDTO dto = ProductImageDTOHome.create();
                        dto.setFilename( files[i].getName() );

                        // Date and time come from the file's last-modified time in the JVM's
                        // default time zone; absolutePath is not filled in.
                        Date date = new Date(files[i].lastModified());
                        SimpleDateFormat dateFormat = new SimpleDateFormat( "dd/MM/yyyy" );
                        dto.setDate( dateFormat.format(date) );

                        SimpleDateFormat timeFormat = new SimpleDateFormat( "HH:mm:ss" );
                        dto.setTime( timeFormat.format(date) );

                        list.add( dto );
                        recordCount++;
                    }
                }
            }

            return list;
        }
        else
        {
            // Image Directory hasn't been configured
            log.error("Image directory has not been configured");
            throw new PersistenceException( "imagedir.notconfigured" );
        }
    }

    /**
     * Get the base image directory from the jack-config.xml file, falling back
     * on the database if it isn't set there.
     *
     * @return String, or null if it isn't configured in the database either
     *
     * @throws PersistenceException if the database lookup fails.
     *
     */
    private String getImageDirectory( ITransactionContext transactionContext ) throws PersistenceException
    {
        try
        {
            // The config file takes precedence. The database is read only when this lookup throws
            // ConfigException; a value found in config, even an empty one, skips the database.
            String imageDirectory = ConfigManager.getInstance().getConfiguration().getString("productImage.imagedir");
            return imageDirectory;
        }
        catch (ConfigException ce)
        {
            // Fall back on reading it from Database as well ...
            if (log.isDebugEnabled()) log.debug("Couldn't find productImage.imagedir in jack-config.xml, so reading from database");
            IApplicationSubsystemParameterDAO appsubsysDAO = ApplicationSubsystemParameterDAOHome.create();

            // Read with "DATADIST" and the same key name as in the config file.
            return appsubsysDAO.fetchServerValueDefaultNull( transactionContext, "DATADIST", "productImage.imagedir" );

        }
    }


    /**
     * This class is a FileFilter which filters file names on a expression specified for
     * a filename string of type "hello*" or "*ello*" or "*ello" or "hello"
     *
     *
     */
    private class FileNameFilter implements FileFilter
    {
        String filename = null;

        public FileNameFilter( String filename )
        {
            this.filename = filename;
        }

        /**
         * Matching is case-insensitive and uses the file name only. A null or empty pattern
         * accepts everything, and only a leading or trailing * acts as a wildcard.
         */
        public boolean accept( File file )
        {
            if (filename == null || filename.equals( new String() ) )
            {
                // Blank filename(s) so accept
                return true;
            }

            // A pattern that both starts and ends with * is a contains test; "*" alone lands here
            // too.
            if (filename.charAt(0) == '*' && filename.charAt( filename.length()-1 ) == '*')
            {
                // Contains
                return acceptContains( file );
            }
            else if (filename.charAt(0) == '*')
            {
                // Ends with
                return acceptEndsWith( file );
            }
            else if (filename.charAt( filename.length()-1 ) == '*')
            {
                return acceptStartsWith( file );
            }
            else
            {
                // Exact Match
                return acceptExactMatch( file );
            }
        }

        /**
         * Example: "*ell*" matches "HELLO.JPG" because "ELL" occurs in it.
         */
        private boolean acceptContains( File file )
        {
            // A lone "*" matches everything
            if (filename.length() < 2)
            {
                return true;
            }

            // Search for string inside string
            if (file.getName().toUpperCase().indexOf( filename.toUpperCase().substring(1, filename.length()-1) ) != -1)
            {
                return true;
            }

            return false;
        }

        private boolean acceptExactMatch( File file )
        {
            if (file.getName().toUpperCase().equals( filename.toUpperCase() ) )
            {
                return true;
            }

            return false;
        }

        private boolean acceptStartsWith( File file )
        {
            // endPos is the prefix length. Example: "img*" gives 3, so "IMG01.png" matches on
            // "IMG".
            int endPos = filename.indexOf("*");

            // A name shorter than the prefix can't match
            if (file.getName().length() < endPos)
            {
                return false;
            }

            // substring end is exclusive, so the * is not included
            String matchString = file.getName().substring( 0, endPos );
            if (matchString.toUpperCase().equals( filename.toUpperCase().substring(0, endPos) ))
            {
                return true;
            }

            return false;
        }

        private boolean acceptEndsWith( File file )
        {
            // A name shorter than the suffix can't match
            if (file.getName().length() < filename.length()-1)
            {
                return false;
            }

            // Compares the last filename.length()-1 characters. Example: "*.jpg" compares the last
            // 4 characters, so "a.JPG" matches.
            String matchString = file.getName().substring( file.getName().length() - (filename.length()-1), file.getName().length() );
            if (matchString.toUpperCase().equals( filename.toUpperCase().substring(1, filename.length()) ) )
            {
                return true;
            }
            return false;
        }

    }

    /**
     * This class is a FileFilter which filters the file names on a date, returning
     * all files which have a last modified date of that date.
     * 
     */
    private class FileDateFilter implements FileFilter
    {
        Date date = null;

        public FileDateFilter( Date date )
        {
            this.date = date;
        }

        public boolean accept( File file )
        {
            // SimpleDateFormat is not thread-safe, so each call builds its own.
            SimpleDateFormat format = new SimpleDateFormat( "dd/MM/yyyy" );

            String fileDate = format.format( new Date( file.lastModified() ) );
            // Both sides are formatted in the JVM's default time zone, so any time on the same
            // calendar day matches.
            String compareDate = format.format( date );

            // Just doing string matching, wouldn't work if dateformat
            // didn't have unique date strings (i.e. mm/dd/yyyy) ...
            if (fileDate.equals( compareDate ) )
            {
                return true;
            }

            return false;
        }
    }

}
