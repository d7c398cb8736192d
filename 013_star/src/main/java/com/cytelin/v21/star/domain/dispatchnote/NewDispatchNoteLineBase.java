/*
 * Describes one dispatch line row as private fields for the line's keys, quantities, money values,
 * dates and coded attributes, and reports its table name to the persistence base class. Quantities
 * and values use BigDecimal, and several coded columns are held as validation-code DTO objects
 * rather than plain strings.
 */
package com.cytelin.v21.star.domain.dispatchnote;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;

public class NewDispatchNoteLineBase extends BasePersistenceEntity {

    private static final String TABLE_NAME = "DISPATCH_LINE";

    //fields for table DISPATCH_LINE
    private PrimaryKey lineId;
    private PrimaryKey dispatchNoteId;
    private PrimaryKey productId;
    private String lineNum;
    private PrimaryKey departmentId;
    private PrimaryKey sellingCodeId;
    private PrimaryKey destDepartmentId;
    private PrimaryKey consignmentId;
    /**
     * Recorded, required, dispatched and external quantities are kept side by side in BigDecimal,
     * which avoids binary rounding of fractional amounts.
     */
    private BigDecimal quantityRecorded;
    private BigDecimal quantityRequired;
    private BigDecimal quantityDispatched;
    private BigDecimal quantityExternal;
    private Date createdDate;
    private PrimaryKey unomId;
    private DeprecatedValidationCodeDTO status;
    private PrimaryKey reasonId;
    private Date dispatchDate;
    private PrimaryKey preparedBy;
    private DeprecatedValidationCodeDTO stockCondition;
    private DeprecatedValidationCodeDTO stockCategory;
    private Date modifiedDate;
    private BigDecimal returnPrice;
    private PrimaryKey currencyId;
    private DeprecatedValidationCodeDTO accountingMethod;
    private BigDecimal valueRecorded;
    private BigDecimal valueRequested;
    private BigDecimal valueDispatched;
    private BigDecimal valueExternal;
    private DeprecatedValidationCodeDTO transportFormat;
    private PrimaryKey locationId;
    private PrimaryKey destLocationId;
    private String returnSlipNum;
    private BigDecimal unitCost;
    private BigDecimal retailPrice;

    /**
     * Returns null, so no change-column map is reported for line rows.
     */
    public HashMap getChangeXMLColumns( ) {
      return null;
    }

    public String getTableName( ) {
      return TABLE_NAME;
    }
}
