/*
 * Loads soft-key definitions from a DOM document into three linked tables: a key group, the key
 * sets under it and the key members under each set. Each is read and written through its own
 * lookup. Insert writes the group, then each set, then that set's members. Update edits the group
 * and then handles each set and member by its C, D, U or P code. Delete removes the members, then
 * the sets, then the group. The exists helpers also fetch: each stores the first matching row in
 * keyGroup, keySet or keyMember, so a field is valid only right after the helper that fills it.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.codegen.db.IDKeyGroupLookup;
import com.cytelin.v21.codegen.db.IDKeyMemberLookup;
import com.cytelin.v21.codegen.db.IDKeySetLookup;
import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.SoftKeyData;
import com.cytelin.v21.dataDistribution.server.util.ValidateXMLDates;
import com.cytelin.v21.iface.IDKeyGroup;
import com.cytelin.v21.iface.IDKeyMember;
import com.cytelin.v21.iface.IDKeySet;

import java.math.BigDecimal;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * The SoftKeyAdapter imports soft key data (key groups, key sets and key
 * members) and writes it through the corresponding lookups.
 * 
 */
public class SoftKeyAdapter extends CDBAdapter
{

    // Set while a post is in progress so that update() may fall back to insert()
	protected boolean post = false;

    /**
     * The group last matched by keyGroupExists or built by insert; update reads its id and
     * compares against it, and delete passes it to the lookup.
     */
    protected IDKeyGroup keyGroup;

    /**
     * The set last matched by keySetExists or built by writeKeySet; the D and U/P branches of
     * update read its id and delete, clone or compare it.
     */
    protected IDKeySet keySet;

    /**
     * The member last matched by keyMemberExists or built by writeKeyMember; the member branches
     * of update delete or clone this row.
     */
    protected IDKeyMember keyMember;

    /**
     * These three lookups stay null until initializeAdapter runs, so it must run before any
     * insert, update, post or delete.
     */
    protected IDKeyGroupLookup keyGroupLookup;

    protected IDKeySetLookup keySetLookup;

    protected IDKeyMemberLookup keyMemberLookup;
    
    /**
     * constructor
     */
    public SoftKeyAdapter()
    {
        
    }
    /**
     * 
     * @return String containing component's name
     */
    public String getName()
    {
        // Fixed component name for this adapter.
        return "SOFT_KEYS";
    }
    /**
     * Initialize this component.
     * 
     * @param instance IInstanceComponent in which this component is acting.
     */
    public void initializeAdapter( IInstanceComponent instance )
        throws VException
    {
        // A second call returns here at once, so the lookups are fetched only once per adapter.
        if( super.initialized == true )
        {
            return;
        }
       
        // The base adapter is set up first; the three getLookup calls come only after it.
        super.initializeAdapter( instance );

        // Each lookup is found by name and cast to its interface; if a registered lookup has
        // another type, the cast throws ClassCastException.
        keyGroupLookup = ( IDKeyGroupLookup )getLookup( "DKeyGroupLookup" );
        keySetLookup = ( IDKeySetLookup )getLookup( "DKeySetLookup" );
        keyMemberLookup = ( IDKeyMemberLookup )getLookup( "DKeyMemberLookup" );

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cytelin.v21.dataDistribution.server.dataImport.CDBAdapter#createData(org.w3c.dom.Document)
     */
    public ICDBData createData( Document doc )
    {
        // Wraps the DOM document in a SoftKeyData, the type that insert, update and delete later
        // cast their argument back to.
        SoftKeyData data = new SoftKeyData();
        data.setData( doc );
        return data;
    }

    /**
     * Inserts a soft key group with its key sets and key members into the
     * database.
     * 
     * @param theData
     *            The soft key data to be inserted.
     */

    protected void insert( ICDBData theData ) throws UpdateFailedException
    {

        // The cast throws ClassCastException for any other ICDBData type.
        SoftKeyData softKeyData = ( SoftKeyData )theData;
        BigDecimal keyGrpId = null;
        // orguId stays null when the org unit element is absent, and the new group is stored with
        // no org unit.
        BigDecimal orguId = null;
        /**
         * Validate group and sets don't exist
         */
        String grpCode = softKeyData.getGroupCode();
        String grpName = softKeyData.getGroupName();
        String orguCode = softKeyData.getOrgUnitCode();
        // The org unit code is resolved only when the element is present; an unknown code stops
        // the insert before any row is written.
        if( softKeyData.isElementPresent() )
        {
            orguId = getOrgUnitId( orguCode, "Insert" );
        }

        // keyGroupExists also stores a found row in keyGroup, but that row is used only to reject
        // the insert; on success the field is replaced by a blank row below.
        if( !keyGroupExists( grpCode, "Insert" ) )
        {
            // A blank row is filled with a new id plus code, name and org unit. It stays in
            // keyGroup after the insert.
            keyGroup = keyGroupLookup.fetchEmpty();
            // The new group id is kept in keyGrpId because every set written below uses it as its
            // parent.
            keyGrpId = newId( "KEY_GROUP" );
            keyGroup.setId( keyGrpId );
            keyGroup.setCode( grpCode );
            keyGroup.setName( grpName );
            keyGroup.setOrguId( orguId );
            try
            {
                keyGroupLookup.insert( keyGroup );
            }
            catch ( VException ve )
            {
                // Lookup failures are wrapped so that callers only ever see UpdateFailedException.
                throw new UpdateFailedException( createErrorMessage( getAdapterName()
                    + " (cannot insert KEY_GROUP record for CODE - " + grpCode
                    + " Key Group insert failed)", ve ) );
            }
            // In this class saveData gets 3 after every insert, 2 after every update and 1 after
            // every delete.
            saveData( keyGroup, 3 );

            // Work through all the sets
            SoftKeyData.SoftKeyKeySetData[] keySetData = softKeyData.getSoftKeyKeySets();
            // An empty set array writes just the group row.
            for ( int i = 0; i < keySetData.length; i++ )
            {
                BigDecimal keySetId = null;
                // The set's own code is read through getGroupCode on the set data, and the same
                // value goes to writeKeySet.
                String code = keySetData[i].getGroupCode();
                // The group was only just created, so a match here normally means an earlier set
                // in this same document used the same code.
                if( keySetExists( code, keyGrpId, "Insert" ) )
                {
                    throw new UpdateFailedException( getAdapterName()
                        + ".insert() (cannot insert KEY_SET record for code - "
                        + code + ", A record already exists with that code)" );
                }
                else
                {
                    // writeKeySet inserts the set and returns its new id, which is then the parent
                    // id of each member in the inner loop.
                    keySetId = writeKeySet( keySetData[i], keyGrpId );

                    // If all well then write the keyMembers
                    SoftKeyData.SoftKeyKeyMemberData[] keyMemberData = keySetData[i]
                        .getSoftKeyKeyMembers();
                    for ( int k = 0; k < keyMemberData.length; k++ )
                    {
                        // A member is identified by its button number within its set.
                        int button = keyMemberData[k].getButton();

                        // Because the set is new, a match here normally means an earlier member in
                        // this set had the same button.
                        if( keyMemberExists( button, keySetId, "Insert" ) )
                        {
                            throw new UpdateFailedException(
                                getAdapterName()
                                    + ".insert() (cannot insert KEY_MEMBER record for button - "
                                    + button + " and KSET_ID - " + keySetId
                                    + " , A record already exists)" );
                        }

                        // Members are written in document order, one row each.
                        this.writeKeyMember( keyMemberData[k], keySetId );
                    }
                }
            }
        }
        else
        {
            // insert never overwrites a group: an existing code is always an error here.
            throw new UpdateFailedException(
                getAdapterName()
                    + ".insert() (cannot insert KEY_GROUP record for code - "
                    + grpCode + ", A record already exists with that code)" );
        }
    }

    /**
     * The flag is read only where update() finds no group. The reset below runs even if update()
     * throws.
     */
    protected void post( ICDBData theData ) throws UpdateFailedException
    {
        // Sets the flag that lets update fall back to insert when the group is missing.
        this.post = true;
        try
        {
            update( theData );
        }
        finally
        {
            this.post = false;
        }
    }

    /**
     * First syncs the group row, then handles each set by its crud code and, for U and P sets that
     * exist, each member by its own code.
     */
    protected void update( ICDBData theData ) throws UpdateFailedException
    {

        BigDecimal keyGroupId = null;
        SoftKeyData softKeyData = ( SoftKeyData )theData;

        String grpCode = softKeyData.getGroupCode();
        // The lookup also loads the existing group into keyGroup, which the else branch reads.
        if( !keyGroupExists( grpCode, "Update" ) )
        {
            if( post )
            {
                // In post mode a missing group means the whole document is inserted. insert reads
                // no crud codes, so every set and member is created whatever its code.
                insert( softKeyData );
                return;
            }
            else
            {
                // A plain update needs the group to exist already.
                throw new UpdateFailedException(
                    getAdapterName()
                        + ".update() (cannot update KEY_GROUP record for code - "
                        + grpCode + ", A record does not exsit)" );
            }
        }
        else
        {
            // keyGroup was filled by the keyGroupExists call above, so this is the id of the
            // stored group.
            keyGroupId = keyGroup.getId();
            // Changes are made on a clone, so the fetched row stays intact for the equality test
            // below.
            IDKeyGroup savekeyGroup = ( IDKeyGroup )keyGroup.clone();
            String grpName = softKeyData.getGroupName();
            savekeyGroup.setName( grpName );
            String orgCode = softKeyData.getOrgUnitCode();
            // Org unit handling: when the element is absent the stored value is kept, an empty
            // code clears it to null, and any other code is resolved and may throw if unknown.
            if( softKeyData.isElementPresent() )
            {
                if( orgCode.equals( "" ) )
                {
                    savekeyGroup.setOrguId( null );
                }
                else
                {
                    savekeyGroup.setOrguId( this.getOrgUnitId( orgCode, "Update" ) );
                }
            }
            // The update and its saveData run only when the edited clone no longer equals the
            // fetched row.
            if( !savekeyGroup.equals( keyGroup ) )
            {
                try
                {
                    keyGroupLookup.update( savekeyGroup );
                }
                catch ( VException ve )
                {
                    throw new UpdateFailedException( createErrorMessage(
                        getAdapterName()
                            + ".update() (cannot update KEY_GROUP record for code - "
                            + grpCode + ") ERROR:", ve ) );
                }

                saveData( savekeyGroup, 2 );
            }
        }

        // Each set is handled by itself; a throw stops all the sets after it.
        SoftKeyData.SoftKeyKeySetData[] keySetDatas = softKeyData.getSoftKeyKeySets();
        for ( int i = 0; i < keySetDatas.length; i++ )
        {
            boolean exists = true;
            BigDecimal keySetId = null;
            String code = keySetDatas[i].getGroupCode();
            // keySetExists looks up the code under this group and, on a match, loads the row into
            // keySet for the D and U/P branches.
            if( !keySetExists( code, keyGroupId, "Update" ) )
            {
                exists = false;
            }
            // Trace: P on a missing set matches the create branch below, and the later U/P branch
            // is skipped because exists stays false. P on an existing set skips create, fails the
            // C check, and reaches the U/P branch. Any code other than C, D, U or P changes
            // nothing.
            String crud = keySetDatas[i].getCrud();
            // C or P on a missing set creates the set and all its members. writeKeyMember reads no
            // crud codes, so each member is inserted whatever its own code.
            if( ( crud.equals( "C" ) && !exists ) || ( crud.equals( "P" ) && !exists ) )
            {
                // Then have to write out everything regardless
                keySetId = writeKeySet( keySetDatas[i], keyGroupId );
                SoftKeyData.SoftKeyKeyMemberData[] keyMemberData = keySetDatas[i]
                    .getSoftKeyKeyMembers();
                for ( int j = 0; j < keyMemberData.length; j++ )
                {
                    writeKeyMember( keyMemberData[j], keySetId );
                }
            }
            else
            {
                // C is only for new sets; C on an existing code is rejected.
                if( crud.equals( "C" ) && exists )
                {
                    throw new UpdateFailedException(
                        getAdapterName()
                            + ".update() (cannot insert KEY_SET record for code - "
                            + code + ", A records already exists)" );
                }

            }
            // Members go first, then the set, so no member is left pointing at a deleted set.
            if( crud.equals( "D" ) && exists )
            {
                // keySet still holds the row that keySetExists loaded for this code.
                keySetId = keySet.getId();
                this.deleteKeyMembers( keySetId );
                try
                {
                    keySetLookup.delete( keySet );
                }
                catch ( VException ve )
                {
                    throw new UpdateFailedException( createErrorMessage( getAdapterName()
                        + ".update() (cannot delete KEY_SET record for Id - "
                        + keySetId + " Key set delete failed)", ve ) );
                }
                saveData( keySet, 1 );
            }
            // D needs an existing set.
            if( crud.equals( "D" ) && !exists )
            {
                throw new UpdateFailedException( getAdapterName()
                    + ".update() (cannot delete KEY_SET record for code - "
                    + code + ", A record does not exist)" );
            }
            // U, or P on an existing set, edits a clone of the loaded set and then its members.
            if( ( crud.equals( "U" ) && exists ) || ( crud.equals( "P" ) && exists ) )
            {
                keySetId = keySet.getId();
                // Same clone-then-compare approach as the group, so an unchanged set makes no
                // lookup or saveData call.
                IDKeySet keySetSave = ( IDKeySet )keySet.clone();
                String name = keySetDatas[i].getGroupName();
                keySetSave.setName( name );
                String url = keySetDatas[i].getUrl();
                // One isElementPresent flag on the set data gates url, dateFrom and dateTo alike.
                // When it is set, an empty url clears the stored one to null.
                if( keySetDatas[i].isElementPresent() )
                {
                    if( url.equals( "" ) )
                    {
                        keySetSave.setUrl( null );
                    }
                    else
                    {
                        keySetSave.setUrl( url );
                    }
                }
                // When the flag is set, an empty date string clears dateFrom to null, and a
                // non-empty one must pass checkDate before it is parsed.
                String dateFrom = keySetDatas[i].getDateFrom();
                if( keySetDatas[i].isElementPresent() )
                {
                    // Only a non-empty string is validated and parsed; the else branch clears the
                    // stored date.
                    if( dateFrom.length() > 0 )
                    {
                        ValidateXMLDates vDate = new ValidateXMLDates();
                        boolean validDate = vDate.checkDate( dateFrom,
                            true );
                        if( validDate == false )
                        {
                            throw new UpdateFailedException(
                                getAdapterName()
                                    + ".update() (cannot update KEY_SET record, Invalid date from - "
                                    + dateFrom );
                        }
                        else
                        {
                            // The first eight characters are read as year (4), month (2) and day
                            // (2). The timestamp takes the full year and the month 1-12. The
                            // time is always midnight.
                            int year = Integer.parseInt( dateFrom.substring( 0,
                                4 ) );
                            int month = Integer.parseInt( dateFrom.substring( 4,
                                6 ) );
                            int day = Integer.parseInt( dateFrom.substring( 6,
                                8 ) );
                            keySetSave.setDateFrom( new LocalTimestamp( year,
                                month,
                                day,
                                0,
                                0,
                                0 ) );
                        }
                    }
                    else
                    {
                        keySetSave.setDateFrom( null );
                    }
                }
                // dateTo follows the same rules as dateFrom: empty clears it, otherwise checkDate,
                // then parsing of characters 0-3, 4-5 and 6-7 at midnight.
                String dateTo = keySetDatas[i].getDateTo();
                if( keySetDatas[i].isElementPresent() )
                {
                    if( dateTo.length() > 0 )
                    {
                        ValidateXMLDates vDate = new ValidateXMLDates();
                        boolean validDate = vDate.checkDate( dateTo,
                            true );
                        if( validDate == false )
                        {
                            throw new UpdateFailedException(
                                getAdapterName()
                                    + ".update() (cannot update KEY_SET record, Invalid date to - "
                                    + dateTo );
                        }
                        else
                        {
                            int year = Integer.parseInt( dateTo.substring( 0,
                                4 ) );
                            int month = Integer.parseInt( dateTo.substring( 4,
                                6 ) );
                            int day = Integer.parseInt( dateTo.substring( 6,
                                8 ) );
                            keySetSave.setDateTo( new LocalTimestamp( year,
                                month,
                                day,
                                0,
                                0,
                                0 ) );
                        }
                    }
                    else
                    {
                        keySetSave.setDateTo( null );
                    }
                }
                // The set is written only if at least one field changed; the member loop below
                // runs either way.
                if( !keySetSave.equals( keySet ) )
                {
                    try
                    {
                        keySetLookup.update( keySetSave );
                    }
                    catch ( VException ve )
                    {
                        throw new UpdateFailedException(
                            createErrorMessage(
                                getAdapterName()
                                    + ".update() (cannot update KEY_SET record for code - "
                                    + code + ") ERROR:", ve ) );
                    }
                    saveData( keySetSave, 2 );
                }
                // Attempt the members update
                SoftKeyData.SoftKeyKeyMemberData[] keyMemberData = keySetDatas[i].getSoftKeyKeyMembers();
                for ( int k = 0; k < keyMemberData.length; k++ )
                {
                    boolean memExists = true;
                    int button = keyMemberData[k].getButton();
                    // On a match keyMemberExists loads the row into keyMember, which the D and U/P
                    // branches below rely on.
                    if( !keyMemberExists( button, keySetId, "Update" ) )
                    {
                        memExists = false;
                    }
                    String memCrud = keyMemberData[k].getCrud();
                    // C or P on a missing button inserts a new member.
                    if( ( memCrud.equals( "C" ) && !memExists )
                        || ( memCrud.equals( "P" ) && !memExists ) )
                    {
                        // Then have to write out everything regardless
                        writeKeyMember( keyMemberData[k], keySetId );
                    }
                    // D on an existing button deletes the row that keyMemberExists just loaded.
                    if( memCrud.equals( "D" ) && memExists )
                    {
                        try
                        {
                            keyMemberLookup.delete( keyMember );
                        }
                        catch ( VException ve )
                        {
                            throw new UpdateFailedException(
                                createErrorMessage(
                                    getAdapterName()
                                        + ".update() (cannot delete KEY_MEMBER record for button - "
                                        + button + " and KSET_ID - " + keySetId
                                        + " , the delete failed)", ve ) );
                        }
                        saveData( keyMember, 1 );
                    }
                    // U or P on an existing button edits a clone of the loaded member.
                    if( ( memCrud.equals( "U" ) && memExists )
                        || ( memCrud.equals( "P" ) && memExists ) )
                    {
                        IDKeyMember keyMemberSave = ( IDKeyMember )keyMember.clone();
                        String labOne = keyMemberData[k].getLabelOne();
                        // One presence flag on the member data covers both labels and both images;
                        // when it is set, an empty string clears the value to null.
                        if( keyMemberData[k].isElementPresent() )
                        {
                            if( labOne.equals( "" ) )
                            {
                                keyMemberSave.setLabel1( null );
                            }
                            else
                            {
                                keyMemberSave.setLabel1( labOne );
                            }
                        }
                        String labTwo = keyMemberData[k].getLabelTwo();
                        if( keyMemberData[k].isElementPresent() )
                        {
                            if( labTwo.equals( "" ) )
                            {
                                keyMemberSave.setLabel2( null );
                            }
                            else
                            {
                                keyMemberSave.setLabel2( labTwo );
                            }
                        }
                        String imgUp = keyMemberData[k].getImageUp();
                        if( keyMemberData[k].isElementPresent() )
                        {
                            if( imgUp.equals( "" ) )
                            {
                                keyMemberSave.setImageUp( null );
                            }
                            else
                            {
                                keyMemberSave.setImageUp( imgUp );
                            }
                        }
                        String imgDown = keyMemberData[k].getImageDown();
                        if( keyMemberData[k].isElementPresent() )
                        {
                            if( imgDown.equals( "" ) )
                            {
                                keyMemberSave.setImageDown( null );
                            }
                            else
                            {
                                keyMemberSave.setImageDown( imgDown );
                            }
                        }
                        // The event type is mapped to a validation code id through
                        // fetchValidationCode, whose first argument is always 602 in this class.
                        // The result and the event data are always written, with no presence
                        // check.
                        int constant = keyMemberData[k].getEventTypeConstant();
                        BigDecimal valcId = super.fetchValidationCode( 602,
                            constant,
                            null );
                        keyMemberSave.setValidationCodeId( valcId );
                        String eventData = keyMemberData[k].getEventData();
                        keyMemberSave.setData( eventData );
                        // As with sets and groups, an unchanged member makes no update and no
                        // saveData call.
                        if( !keyMemberSave.equals( keyMember ) )
                        {
                            try
                            {
                                keyMemberLookup.update( keyMemberSave );
                            }
                            catch ( VException ve )
                            {
                                throw new UpdateFailedException(
                                    createErrorMessage(
                                        getAdapterName()
                                            + ".update() (cannot delete KEY_MEMBER record for button - "
                                            + button + " and KSET_ID - "
                                            + keySetId + " , the update failed)", ve ) );
                            }
                            saveData( keyMemberSave, 2 );
                        }

                    }

                }
            }
            // U on a missing set is rejected, and nothing else was done for it above.
            if( ( crud.equals( "U" ) && !exists ) )
            {
                throw new UpdateFailedException( getAdapterName()
                    + ".update() (cannot update KEY_SET record for code - "
                    + code + ", A record does not exist)" );
            }

        }
    }

    protected void delete( ICDBData theData ) throws UpdateFailedException
    {
        // The cast fails for any data type other than SoftKeyData.
        SoftKeyData keyData = ( SoftKeyData )theData;
        BigDecimal keyGrpId = null;
        /**
         * Delete the group together with its sets and members
         */
        String grpCode = keyData.getGroupCode();
        // keyGroupExists loads the stored group into keyGroup, which supplies the id here and the
        // row that is deleted last.
        if( keyGroupExists( grpCode, "Delete" ) )
        {
            keyGrpId = keyGroup.getId();
            // Every set whose keyGroupId equals this group id is fetched, so all of them are
            // removed, not only those named in the document.
            QQuery query = new QQuery();
            QCondition condition1 = new QCondition( new QField( "IDKeySet", "keyGroupId" ),
                0,
                keyGrpId );
            query.setCondition( condition1 );

            try
            {
                IDKeySet[] keySets = keySetLookup.fetchQuery( query );
                if( keySets.length > 0 )
                {
                    for ( int i = 0; i < keySets.length; i++ )
                    {

                        // Members of each set are deleted before the set itself.
                        this.deleteKeyMembers( keySets[i].getId() );

                        try
                        {
                            keySetLookup.delete( keySets[i] );
                        }
                        catch ( VException ve )
                        {
                            throw new UpdateFailedException(
                                createErrorMessage(
                                    getAdapterName()
                                        + " (cannot delete KEY_SET record for Id - "
                                        + keySets[i].getId() + " Key set delete failed)", ve ) );
                        }
                        saveData( keySets[i], 1 );
                    }
                }
            }
            catch ( VException ve )
            {
                // A failed set lookup is reported with the group id.
                throw new UpdateFailedException( createErrorMessage( getAdapterName()
                    + ".delete() (cannot find any KEY_SET records for KGRP_ID - "
                    + keyGrpId + ", lookup failed)", ve ) );
            }

            try
            {
                // The group row goes last, after all its sets and their members are gone.
                keyGroupLookup.delete( keyGroup );
            }
            catch ( VException ve )
            {
                throw new UpdateFailedException( createErrorMessage( getAdapterName()
                    + " (cannot delete KEY_GROUP record for CODE - " + grpCode
                    + " Key Group delete failed)", ve ) );
            }
            saveData( keyGroup, 1 );
        }
        else
        {
            // Deleting a group that does not exist is an error, not a no-op.
            throw new UpdateFailedException( getAdapterName()
                + ".delete() (cannot delete KEY_GROUP record for code - "
                + grpCode + ", A record does not exist)" );
        }
    }

    /**
     * Resolves an org unit code through the base class's orgUnitCache; a null result means
     * unknown, and the action text goes into the error message.
     */
    protected BigDecimal getOrgUnitId( String code, String action )
        throws UpdateFailedException
    {
        BigDecimal orgUnitId = super.orgUnitCache.getOrguId( code );
        if( orgUnitId == null )
            throw new UpdateFailedException( getAdapterName() + " " + action
                + "...(cannot read ORG_UNIT - " + code
                + " - does not exist in ORG_UNIT table)" );
        return orgUnitId;
    }

    /**
     * Queries groups by code and stores the first match in keyGroup; with no match the field keeps
     * its previous value, so callers read it only after a true result.
     */
    protected boolean keyGroupExists( String code, String action )
        throws UpdateFailedException
    {
        QQuery query = new QQuery();
        QCondition condition1 = new QCondition( new QField( "IDKeyGroup", "code" ),
            0,
            code );
        query.setCondition( condition1 );
        try
        {
            IDKeyGroup[] keyGroups = keyGroupLookup.fetchQuery( query );
            if( keyGroups.length > 0 )
            {
                keyGroup = keyGroups[0];
                return true;
            }
            else
            {
                return false;
            }
        }
        catch ( VException ve )
        {
            throw new UpdateFailedException( createErrorMessage( getAdapterName()
                + ".keyGroupExists() (cannot " + action + " KEY_GROUP for CODE - "
                + code + ", lookup failed)", ve ) );
        }
    }

    /**
     * Queries sets with a code condition and a group id condition combined, and stores the first
     * match in keySet; with no match keySet keeps its old value.
     */
    protected boolean keySetExists( String code, BigDecimal grpId,
        String action ) throws UpdateFailedException
    {
        QQuery query = new QQuery();
        QCondition condition1 = new QCondition( new QField( "IDKeySet", "code" ),
            0,
            code );
        QCondition condition2 = new QCondition( new QField( "IDKeySet",
            "keyGroupId" ), 0, grpId );
        query.setCondition( new QCondition( condition1, 8, condition2 ) );

        try
        {
            IDKeySet[] keySets = keySetLookup.fetchQuery( query );
            if( keySets.length > 0 )
            {
                this.keySet = keySets[0];
                return true;
            }
            else
            {
                return false;
            }
        }
        catch ( VException ve )
        {
            throw new UpdateFailedException( createErrorMessage( getAdapterName()
                + ".keySetExists() (cannot " + action + " KEY_SET for CODE - "
                + code + ", lookup failed)", ve ) );
        }
    }

    /**
     * Same pattern for members: button and set id together, with the first match stored in
     * keyMember. The int button is boxed into an Integer for the query condition.
     */
    protected boolean keyMemberExists( int button, BigDecimal keySetId,
        String action ) throws UpdateFailedException
    {
        QQuery query = new QQuery();
        QCondition condition1 = new QCondition( new QField( "IDKeyMember",
            "button" ), 0, new Integer( button ) );
        QCondition condition2 = new QCondition( new QField( "IDKeyMember",
            "keySetId" ), 0, keySetId );
        query.setCondition( new QCondition( condition1, 8, condition2 ) );

        try
        {
            IDKeyMember[] keyMembers = keyMemberLookup.fetchQuery( query );
            if( keyMembers.length > 0 )
            {
                keyMember = keyMembers[0];
                return true;
            }
            else
            {
                return false;
            }
        }
        catch ( VException ve )
        {
            throw new UpdateFailedException( createErrorMessage( getAdapterName()
                + ".keyMemberExists() (cannot " + action
                + " KEY_MEMBER for BUTTON - " + button + " and KSET_ID - "
                + keySetId + " , lookup failed)", ve ) );
        }
    }

    /**
     * Write out keyset record to keyset table
     * 
     * @param data
     * @param keyGrpId
     * @throws UpdateFailedException
     */
    protected BigDecimal writeKeySet( SoftKeyData.SoftKeyKeySetData data, BigDecimal keyGrpId )
        throws UpdateFailedException
    {
        // The new row replaces whatever keySet held, so after this call keySet is the row just
        // written.
        keySet = keySetLookup.fetchEmpty();
        BigDecimal keySetId = null;
        keySetId = newId( "KEY_SET" );
        keySet.setId( keySetId );
        keySet.setKeyGroupId( keyGrpId );
        keySet.setCode( data.getGroupCode() );
        String name = data.getGroupName();
        keySet.setName( name );
        String url = data.getUrl();
        // Unlike the update path, the url is stored as received when the presence flag is set, so
        // an empty string is kept instead of becoming null.
        if( data.isElementPresent() )
        {
            keySet.setUrl( url );
        }
        String dateFrom = data.getDateFrom();
        if( data.isElementPresent() )
        {
            // An empty date leaves the field unset on the new row; a non-empty one must pass
            // checkDate and is then read from characters 0-3, 4-5 and 6-7.
            if( dateFrom.length() > 0 )
            {
                
                ValidateXMLDates vDate = new ValidateXMLDates();
                boolean validDate = vDate.checkDate( dateFrom, true );
                if( validDate == false )
                {
                    throw new UpdateFailedException(
                        getAdapterName()
                            + ".insert() (cannot insert KEY_SET record, Invalid date from - "
                            + dateFrom );
                }
                else
                {
                    // Same conversion as in update(): the full year, the month 1-12 and the day,
                    // at midnight.
                    int year = Integer.parseInt( dateFrom.substring( 0, 4 ) );
                    int month = Integer.parseInt( dateFrom.substring( 4, 6 ) );
                    int day = Integer.parseInt( dateFrom.substring( 6, 8 ) );
                    keySet.setDateFrom( new LocalTimestamp( year,
                        month,
                        day,
                        0,
                        0,
                        0 ) );
                }
            }
                
        }
        String dateTo = data.getDateTo();
        if( data.isElementPresent() )
        {
            // dateTo uses the same validation and midnight conversion as dateFrom.
            if( dateTo.length() > 0 )
            {
                ValidateXMLDates vDate = new ValidateXMLDates();
                boolean validDate = vDate.checkDate( dateTo, true );
                if( validDate == false )
                {
                    throw new UpdateFailedException(
                        getAdapterName()
                            + ".insert() (cannot insert KEY_SET record, Invalid date to - "
                            + dateTo );
                }
                else
                {
                    int year = Integer.parseInt( dateTo.substring( 0, 4 ) );
                    int month = Integer.parseInt( dateTo.substring( 4, 6 ) );
                    int day = Integer.parseInt( dateTo.substring( 6, 8 ) );
                    keySet.setDateTo( new LocalTimestamp( year,
                        month,
                        day,
                        0,
                        0,
                        0 ) );
                }
            }
               
        }

        try
        {
            keySetLookup.insert( keySet );
        }
        catch ( VException ve )
        {
            throw new UpdateFailedException( createErrorMessage( getAdapterName()
                + " (cannot insert KEY_SET record for CODE - "
                + data.getGroupCode() + " Key Set insert failed)", ve ) );
        }
        // The id is returned so that the caller can write this set's members.
        saveData( keySet, 3 );
        return keySetId;

    }

    /**
     * 
     * @param data
     * @throws UpdateFailedException
     */
    protected void writeKeyMember( SoftKeyData.SoftKeyKeyMemberData data,
        BigDecimal keySetId ) throws UpdateFailedException
    {
        // Builds a new member row under the given set id and inserts it. keyMember is left
        // pointing at the new row.
        BigDecimal keyMemId = null;
        int button = data.getButton();

        keyMember = keyMemberLookup.fetchEmpty();
        keyMemId = newId( "KEY_MEMBER" );
        keyMember.setId( keyMemId );
        keyMember.setKeySetId( keySetId );
        keyMember.setButton( button );
        String lab1 = data.getLabelOne();
        // One presence flag on the data covers both labels and both images; each value is stored
        // as received, including an empty string.
        if( data.isElementPresent() )
        {
            keyMember.setLabel1( lab1 );
        }
        String lab2 = data.getLabelTwo();
        if( data.isElementPresent() )
        {
            keyMember.setLabel2( lab2 );
        }
        String imgUp = data.getImageUp();
        if( data.isElementPresent() )
        {
            keyMember.setImageUp( imgUp );
        }
        String imgDown = data.getImageDown();
        if( data.isElementPresent() )
        {
            keyMember.setImageDown( imgDown );
        }
        int constant = data.getEventTypeConstant();
        // The event type goes through the same fetchValidationCode mapping as in update, and the
        // event data is set with no presence check.
        BigDecimal valcId = super.fetchValidationCode( 602, constant, null );
        keyMember.setValidationCodeId( valcId );
        String eventData = data.getEventData();
        keyMember.setData( eventData );
        
        try
        {
            keyMemberLookup.insert( keyMember );
        }
        catch ( VException ve )
        {
            throw new UpdateFailedException(
                createErrorMessage( getAdapterName()
                    + " (cannot insert KEY_MEMBER record for button - "
                    + button + " and KSET_ID - " + keySetId
                    + ", Key Member insert failed)", ve ) );
        }
        // Recorded with the same code 3 as every other insert.
        saveData( keyMember, 3 );
    }

    protected void deleteKeyMembers( BigDecimal ksId ) throws UpdateFailedException
    {

        // Fetches every member of the set by set id; with no members nothing is deleted and no
        // error is raised.
        QQuery query = new QQuery();
        QCondition condition = new QCondition( new QField( "IDKeyMember",
            "keySetId" ), 0, ksId );
        query.setCondition( condition );

        try
        {
            IDKeyMember[] keyMembers = keyMemberLookup.fetchQuery( query );
            if( keyMembers.length > 0 )
            {
                for ( int k = 0; k < keyMembers.length; k++ )
                {
                    try
                    {
                        // Members are deleted one at a time, and the first failure stops the loop
                        // with its id in the message.
                        keyMemberLookup.delete( keyMembers[k] );
                    }
                    catch ( VException ve )
                    {
                        throw new UpdateFailedException(
                            createErrorMessage(
                                getAdapterName()
                                    + ".deleteKeyMembers() (cannot delete KEY_MEMBER record for Id - "
                                    + keyMembers[k].getId()
                                    + " Key member delete failed)", ve ) );
                    }
                    saveData( keyMembers[k], 1 );

                }
            }
        }
        catch ( VException ve )
        {
            // A failure to read the members is reported with the set id.
            throw new UpdateFailedException(
                createErrorMessage(
                    getAdapterName()
                        + ".deleteKeyMembers() (cannot find any KEY_MEMBER records for KSET_ID - "
                        + ksId + ", lookup failed)", ve ) );
        }

    }

}
