package com.cytelin.v21.iface;

/**
 * These are compile-time constants, so Java copies their values into every class that uses them.
 * After changing a value, recompile every dependent class, or it keeps the old number. Most groups
 * pair a VALT table number with VALC codes equal to that number times 100 plus a running index,
 * e.g. 845 gives 84501 to 84505.
 */
public interface ISchemaConstants {
	
	// constants of table shelf_edge_label_status
	int VALT_SHELF_EDGE_LABEL_STATUS					=   765;
	/**
	 * The codes follow the table number 765, giving 76501, 76502 and 76503.
	 */
	int VALC_SEL_STATUS_AWAITING_PROCESSING				= 76501;
	int VALC_SEL_STATUS_PRINTED							= 76502;
	int VALC_SEL_STATUS_DELETED							= 76503;

	// constants of table shelf_edge_reason
	//NOTE each shelf edge reason code extends its parent code by two digits that represent the subdivision the reason has been split in
	int VALC_SHELF_EDGE_REASON_FILEGEN		= 34001;
	int VALC_SHELF_EDGE_REASON_MANUAL		= 34002;
	int VALC_SHELF_EDGE_REASON_PDT			= 34003;

	/**
	 * Each reason code is also the VALT number of its own sub-table, so 34001 is both a code and a
	 * table. Its child codes append two digits: 34001 * 100 + 1 = 3400101.
	 */
	int VALT_SHELF_EDGE_REASON_FILEGEN		= 34001;
	int VALC_SHELF_EDGE_FILEGEN_PRICEINC	= 3400101;
	int VALC_SHELF_EDGE_FILEGEN_PRICEDEC	= 3400102;
	int VALC_SHELF_EDGE_FILEGEN_OTHER		= 3400103;

	int VALT_SHELF_EDGE_REASON_MANUAL		= 34002;
	int VALC_SHELF_EDGE_MANUAL_PRICEINC		= 3400201;
	int VALC_SHELF_EDGE_MANUAL_PRICEDEC		= 3400202;
	int VALC_SHELF_EDGE_MANUAL_OTHER 		= 3400203;
	
	int VALT_SHELF_EDGE_REASON_PDT 			= 34003;
	int VALC_SHELF_EDGE_PDT_MANRQST 		= 3400301;// Manual Request (Manual Request)
	int VALT_SHELF_EDGE_REASON_ADHOC		= 34004;
	int VALC_SHELF_EDGE_ADHOC_MANRQST 		= 3400401;// Manual Request (Manual Request)
	
	/**
	 * The parent table 340 yields the reasons 34001 to 34004. A further two-digit level under
	 * 3400101 gives 340010101, which still fits in an int. The level after that needs 11 digits
	 * and overflows int.
	 */
	int VALT_SHELF_EDGE_REASON				=   340;

	
	int SELP_STATUS_ORDER_NOT_REQUIRED				= 0;
	int SELP_STATUS_ORDER_REQUESTED					= 1;
	int SELP_STATUS_ORDER_EXTRACTED					= 2;
	
	int SELP_REQUEST_PRINT							= 1;
	int SELP_REQUEST_ORDER							= 2;
	/**
	 * 3 equals 1 | 2 (PRINT | ORDER). A bitwise test against either single request therefore also
	 * matches this value.
	 */
	int SELP_REQUEST_ORDER_PRINT					= 3;
	
	int VALT_INFO_LN_SIGNATURE_INFORMATION			=   865;
	
	// constants of table sku_supplier
	int SKU_SUPPLIER_STATUS_ACTIVE							= 1;
	int SKU_SUPPLIER_STATUS_DELETED							= 2;
	
	// constants of table spectacle_lens_glass_exc
	int SLGE_SHAPE_ROUND									= 1;
	int SLGE_SHAPE_ELLIPTICAL								= 2;
	int SLGE_CENTERING_DIRECTION_ZERO_GAZE					= 0;
	int SLGE_CENTERING_DIRECTION_ZERO_PRINCIPAL_VISUAL		= 1;
	int SLGE_NEAR_PORTION_TYPE_CENTRE						= 0;
	int SLGE_NEAR_PORTION_TYPE_STRAIGHT						= 1;
	int SLGE_NEAR_PORTION_TYPE_PANTO						= 2;
	int SLGE_NEAR_PORTION_TYPE_ROUND						= 3;
	int SLGE_NEAR_PORTION_TYPE_EXECUTIVE					= 4;
	
	// constants of table spectacle_lens_material
	int VALT_SPECTACLE_LENS_MATERIAL					=   820;
	int VALC_SLEN_MATERIAL_GLASS						= 82001;
	int VALC_SLEN_MATERIAL_PLASTIC						= 82002;
	int VALC_SLEN_MATERIAL_POLYCARBONATE				= 82003;
	int VALC_SLEN_MATERIAL_TRIVEX						= 82004;
	
	// constants of table spectacle_lens
	int SLEN_COLOUR_NONE								= 0;
	int SLEN_COLOUR_FILTERED							= 1;
	int SLEN_COLOUR_COLOURED							= 2;
	
	int SLEN_BRAND_CAT_STANDARD							= 0;
	int SLEN_BRAND_CAT_BRAND							= 1;
	int SLEN_BRAND_CAT_ECO								= 2;
	
	int	SLEN_DRIVE_RSTRCT_UNKNOWN						= 0;
	int	SLEN_DRIVE_RSTRCT_NONE							= 1;
	int	SLEN_DRIVE_RSTRCT_UNSUITABLE					= 2;
	int	SLEN_DRIVE_RSTRCT_UNSUITABLE_NIGHT				= 3;
	/**
	 * The value 4 is not used, so this range is not contiguous. Test against the named values, not
	 * against a min/max range.
	 */
	int	SLEN_DRIVE_RSTRCT_DEPENDS						= 5;
	
	int	SLEN_INCL_CLEAN_NO								= 0;
	int	SLEN_INCL_CLEAN_NORMAL							= 1;
	int	SLEN_INCL_CLEAN_SUPER							= 2;
	
	/**
	 * These use the same numbers as SLEN_INCL_CLEAN_* (0, 1, 2).
	 */
	int	SLOP_CLEAN_NO									= 0;
	int	SLOP_CLEAN_NORMAL								= 1;
	int	SLOP_CLEAN_SUPER								= 2;
	
	int	SLEN_INCL_ET_NO									= 0;
	int	SLEN_INCL_ET_MULTIPLE							= 5;
	/**
	 * The values are not in numeric order and leave gaps (0, 2, 5, 8, 9). SLOP_ET_* uses exactly
	 * the same numbers.
	 */
	int	SLEN_INCL_ET_SUPER								= 8;
	int	SLEN_INCL_ET_BACK_SURFACE						= 9;
	int	SLEN_INCL_ET_SINGLE								= 2;
	
	int	SLEN_INCL_NON_STD_DIA_NO						= 0;
	int	SLEN_INCL_NON_STD_DIA_YES						= 1;
	int	SLEN_INCL_NON_STD_DIA_SMALL_CENTRAL				= 2;
	
	int	SLEN_ASPHERIC_SPHERICAL							= 0;
	int	SLEN_ASPHERIC_ASPHERICAL						= 1;
	int	SLEN_ASPHERIC_BIASPHERICAL						= 2;
	
	// constants of table spectacle_lens_order_multiple
	int SOPM_SPHERE_TYPE_UNIMPORTANT					= 0;
	int SOPM_SPHERE_TYPE_SPHERICAL						= 1;
	int SOPM_SPHERE_TYPE_TORIC							= 2;
	
	int SOPM_FOCAL_TYPE_UNIMPORTANT						= 0;
	int SOPM_FOCAL_TYPE_SVBL							= 1;
	int SOPM_FOCAL_TYPE_MFBL							= 2;
	
	// constants of table spectacle_lens_order
	int SLOP_BRAND_CAT_STANDARD							= 0;
	int SLOP_BRAND_CAT_BRAND							= 1;
	int SLOP_BRAND_CAT_ECO								= 2;
	/**
	 * 9 lies outside the lens categories 0 to 2, so it cannot be confused with a real category.
	 */
	int SLOP_BRAND_CAT_SAME_AS_LENS						= 9;
	
	int SLEN_ORDER_SINGLE_NOT_ALLOWED					= 0;
	int SLEN_ORDER_SINGLE_ALLOWED						= 1;
	int SLEN_ORDER_SINGLE_ALLOWED_FICTIVE				= 2;
	
	/**
	 * Matches SLEN_DRIVE_RSTRCT_* and SLOC_DRIVE_RSTRCT_* value for value, including the unused 4.
	 */
	int	SLOP_DRIVE_RSTRCT_UNKNOWN						= 0;
	int	SLOP_DRIVE_RSTRCT_NONE							= 1;
	int	SLOP_DRIVE_RSTRCT_UNSUITABLE					= 2;
	int	SLOP_DRIVE_RSTRCT_UNSUITABLE_NIGHT				= 3;
	int	SLOP_DRIVE_RSTRCT_DEPENDS						= 5;
	
	/**
	 * 0 to 2 match SLEN_COLOUR_*, 3 is not used, and the graduated tints take 4 to 6.
	 */
	int SLOP_COLOUR_NONE								= 0;
	int SLOP_COLOUR_FILTERED							= 1;
	int SLOP_COLOUR_COLOURED							= 2;
	int SLOP_COLOUR_1_GRADUATED_TINT					= 4;
	int SLOP_COLOUR_2_GRADUATED_TINT					= 5;
	int SLOP_COLOUR_3_GRADUATED_TINT					= 6;
	
	int	SLOP_DEV_THICKNESS_NONE							= 0;
	int	SLOP_DEV_THICKNESS_DEVIATING					= 1;
	int	SLOP_DEV_THICKNESS_TRS_MDM						= 2;
	
	int	SLOP_DEV_SHAPE_NO								= 0;
	int	SLOP_DEV_SHAPE_OVAL								= 1;
	int	SLOP_DEV_SHAPE_ROUND							= 2;
	int	SLOP_DEV_SHAPE_CUT_OFF							= 3;
	
	int	SLOP_DEV_DIAMETER_NO							= 0;
	int	SLOP_DEV_DIAMETER_SMALLER						= 1;
	int	SLOP_DEV_DIAMETER_LARGER						= 2;
	int	SLOP_DEV_DIAMETER_OPTIMIZED						= 3;
	int	SLOP_DEV_DIAMETER_SMALLER_LARGER				= 4;
	
	int	SLOP_ET_NO										= 0;
	/**
	 * Same numbers as SLEN_INCL_ET_*.
	 */
	int	SLOP_ET_MULTIPLE								= 5;
	int	SLOP_ET_SUPER									= 8;
	int	SLOP_ET_BACK_SURFACE							= 9;
	int	SLOP_ET_SINGLE									= 2;
	
	int	SLOP_FINAL_EDGING_NONE							= 0;
	int	SLOP_FINAL_EDGING_TRACED_FORM					= 1;
	int	SLOP_FINAL_EDGING_FRAME_PROVIDED				= 2;
	
	// constants of table spectacle_lens_glass_exc_order
	int SLOC_DRIVE_RSTRCT_UNKNOWN					= 0;
	int SLOC_DRIVE_RSTRCT_NONE						= 1;
	int SLOC_DRIVE_RSTRCT_UNSUITABLE				= 2;
	int SLOC_DRIVE_RSTRCT_UNSUITABLE_NIGHT			= 3;
	int SLOC_DRIVE_RSTRCT_DEPENDS					= 5;
	
	// constants of table spectacle_lens_production_method
	int SLPM_SHAPE_ROUND							= 1;
	int SLPM_SHAPE_ELLIPTICAL						= 2;
	
	// constants of table spectacle_lens_round_axis
	int SLRA_SHAPE_ROUND							= 1;
	int SLRA_SHAPE_ELLIPTICAL						= 2;
	
	// constants of table valp_spectacle_lens_shape
	int VALT_SLEN_SHAPE						= 906;
	
	// constants of table valp_spectacle_lens_soft_question_group
	int VALT_SLEN_SOFT_QUESTION_GROUP					=   926;
	int VALC_SLEN_SOFT_QUESTION_GROUP_PURPOSE			= 92601;
	int VALC_SLEN_SOFT_QUESTION_GROUP_SUN_EXPOSURE		= 92602;
	int VALC_SLEN_SOFT_QUESTION_GROUP_ARTIFICIAL_LIGHT	= 92603;
	
	// constants of table spectacle_lens_hard_criteria
	int VALC_SLEN_HARD_CRITERIA_ANTI_REFLECTION	= 92101;
	int VALC_SLEN_HARD_CRITERIA_ANTI_SCRATCH	= 92102;
	int VALC_SLEN_HARD_CRITERIA_LOTU_TECH	 	= 92103;
	int VALC_SLEN_HARD_CRITERIA_COLOURS 		= 92104;
	int VALC_SLEN_HARD_CRITERIA_FILTERS 		= 92105;
	int VALC_SLEN_HARD_CRITERIA_CLEANCOAT		= 92106;
	int VALC_SLEN_HARD_CRITERIA_PHOTO_CHROMATIC	= 92107;
	int VALC_SLEN_HARD_CRITERIA_POLARISED 		= 92108;
	int VALC_SLEN_HARD_CRITERIA_SLIM_FIT 		= 92109;
	int VALC_SLEN_HARD_CRITERIA_MIRROR 			= 92110;
	int VALC_SLEN_HARD_CRITERIA_CURVE 			= 92111;
	int VALC_SLEN_HARD_CRITERIA_1HR_SERVICE 	= 92112;
	int VALT_SLEN_HARD_CRITERIA					=   921;
	
	// constants of table valp_spectacle_lens_type
	int VALT_SPECTACLE_LENS_TYPE					=   819;
	int VALC_SLEN_TYPE_SINGLE_VISION_FAR			= 81901;
	int VALC_SLEN_TYPE_BIFOCAL						= 81902;
	int VALC_SLEN_TYPE_TRIFOCAL						= 81903;
	int VALC_SLEN_TYPE_PROGRESSIVE					= 81904;
	int VALC_SLEN_TYPE_WORKSTATION					= 81905;
	int VALC_SLEN_TYPE_SINGLE_VISION_NEAR			= 81906;
	
	
	// constants of table staff_discount_category
	int VALT_STAFF_DISCOUNT_CATEGORY				= 570;
	
	// constants of table valp_staff_waste_category
	int VALT_STAFF_WASTE_CATEGORY					= 810;
	
	// constants of table valp_stock_account_method
	int VALT_STOCK_ACCOUNT_METHOD					= 704;
	int VALC_STOCK_ACCOUNT_METHOD_QUANTITY			= 70401;
	int VALC_STOCK_ACCOUNT_METHOD_VALUE				= 70402;
	int VALC_STOCK_ACCOUNT_METHOD_QUANTITY_VALUE	= 70403;

	// constants of table valp_stock_adjust_reason
	int VALT_ADJUST_REASON							= 310;
	
	// constants of table valp_stock_adjust_status
	int VALT_STOCK_ADJUSTMENT_STATUS				= 845;
	int VALC_STOCK_ADJUSTMENT_STATUS_OPEN			= 84501;
	int VALC_STOCK_ADJUSTMENT_STATUS_CONFIRMED		= 84502;
	int VALC_STOCK_ADJUSTMENT_STATUS_AUTHORISED		= 84503;
	int VALC_STOCK_ADJUSTMENT_STATUS_CANCELLED		= 84504;
	int VALC_STOCK_ADJUSTMENT_STATUS_CANCELLED_PI	= 84505;
	
	// constants of table valp_stock_adjust_type
	int VALT_STOCK_ADJUSTMENT_TYPE					= 846;
	int VALC_STOCK_ADJUSTMENT_TYPE_WASTAGE			= 84601;
	int VALC_STOCK_ADJUSTMENT_TYPE_STOCK_ADJUSTMENT	= 84602;
	
	// constants of table valp_stock_category
	int VALT_STOCK_CATEGORY							= 260;
	/**
	 * These are four-digit codes (2601 to 2610), not 26001 and upward. A code built as table * 100
	 * + n does not match this table, and the same holds for 280 and 250 below.
	 */
	int VALC_STOCK_CATEGORY_LAYAWAY					= 2601;
	int VALC_STOCK_CATEGORY_IN_TRANSIT				= 2602;
	int VALC_STOCK_CATEGORY_SALEABLE				= 2603;
	int VALC_STOCK_CATEGORY_DESP_REGISTER			= 2604;
	int VALC_STOCK_CATEGORY_RESERVED				= 2605;
	int VALC_STOCK_CATEGORY_NOT_SALEABLE			= 2606;
	int VALC_STOCK_CATEGORY_RETURN					= 2607;
	int VALC_STOCK_CATEGORY_IN_RECEIPT				= 2608;
	int VALC_STOCK_CATEGORY_ON_ORDER				= 2609;
	int VALC_STOCK_CATEGORY_SCRAP					= 2610;
	
	// constants of table valp_stock_condition
	int VALT_STOCK_CONDITION						= 280;
	int VALC_STOCK_CONDITION_PRISTINE				= 2801;
	int VALC_STOCK_CONDITION_FGEP					= 2802;
	int VALC_STOCK_CONDITION_FAULTY					= 2803;
	int VALC_STOCK_CONDITION_DAMAGED				= 2804;
	
	// constants of table valp_stock_document_type
	int VALT_STOCK_DOC_TYPE							= 250;
	int VALC_STK_DOC_TYPE_BRANCH_INVOICE			= 2501;
	int VALC_STK_DOC_TYPE_TRANSFER_NOTE				= 2502;
	int VALC_STK_DOC_TYPE_SUPPLIER_INVOICE			= 2503;
	
	// constants of table stocks_info_detail
	int SIDT_ENTRY_DETAIL							= 0x01;
	int SIDT_DELETION_DETAIL						= 0x02;
	int SIDT_DISPATCH_DETAIL						= 0x03;
	
	// constants of table stocks_movement
	int SMOV_DOC_TYPE_DELIVERY_NOTE					= 1;
	int SMOV_DOC_TYPE_GOODS_IN						= 2;
	int SMOV_DOC_TYPE_DISPATCH_NOTE					= 3;
	int SMOV_DOC_TYPE_STOCK_TAKE					= 4;
	int SMOV_DOC_TYPE_STOCK_ADJ						= 5;
	int SMOV_DOC_LINE_STAT_PART_COMPLETE			= 1;
	int SMOV_DOC_LINE_STAT_COMPLETE 				= 2;
	
	
	// constants of table stock_item_movements
	int STMT_SALES_TRANSACTION						= 1;
	int STMT_RETURNS_TRANSACTION					= 2;
	int STMT_STOCK_TAKE								= 3;
	int STMT_GOODS_IN_DELIVERY_NOTE					= 4;
	int STMT_GOODS_IN_MANUAL_ADJUSTMENT				= 5;
	int STMT_GOODS_IN_DIRECT_DELIVERY				= 6;
	int STMT_STOCK_ADJUSTMENT_FROM_HOST				= 7;
	int STMT_TRANSFER_INTERNAL						= 8;
	int STMT_TRANSFER_EXTERNAL_IN					= 9;
	int STMT_TRANSFER_EXTERNAL_OUT					= 10;
	int STMT_CONDITION_CHANGE						= 11;
	int STMT_CATEGORY_CHANGE						= 12;
	int STMT_CORRECTION								= 13;
	int STMT_WASTAGE								= 14;
	int STMT_GOODS_IN_DELIVERY_NOTE_CONSTITUENT		= 15;
	int STMT_GOODS_IN_DIRECT_DELIVERY_ADJUSTMENT	= 16;
	int STMT_GOODS_RETURN							= 17;
	int STMT_TEST_SAMPLING							= 18;
	int STMT_STOCK_TAKE_FISCAL						= 19;
	int STMT_ITEM_RECLASSIFICATION					= 20;
	
	// constants of table stock_key
	int STCK_OWN_KEY_TYPE_COMPANY					= 1;
	int STCK_OWN_KEY_TYPE_SUPPLIER					= 2;
	
	// constants of table valp_stock_position_calculation
	int VALT_STOCK_POSITION_CALCULATION				= 783;
	/**
	 * Declared out of numeric order: SCHEDULED is 78302 and EOD_FORECOURT is 78301. The matching
	 * position types use the same suffixes (78401 EOD, 78402 scheduled).
	 */
	int VALC_STOCK_POSITION_SCHEDULED				= 78302;
	int VALC_STOCK_POSITION_EOD_FORECOURT			= 78301;
	
	// constants of table valp_stock_position_closure_type
	int VALT_STOCK_POSITION_CLOSURE_TYPE			= 786; 
	int VALC_STOCK_POSITION_CLOSURE_TYPE_AUTO		= 78601; 
	int VALC_STOCK_POSITION_CLOSURE_TYPE_MANUAL		= 78602; 
	
	// constants of table valp_stock_position_status
	int VALT_STOCK_POSITION_STATUS					= 785; 
	int VALC_STOCK_POSITION_STATUS_OPEN				= 78501; 
	int VALC_STOCK_POSITION_STATUS_CLOSED			= 78502; 
	
	// constants of table valp_stock_position_type
	int VALT_STOCK_POSITION_TYPE					= 784; 
	int VALC_STOCK_POSITION_TYPE_EOD_FORECOURT		= 78401; 
	int VALC_STOCK_POSITION_TYPE_SCHEDULED			= 78402; 
	int VALC_STOCK_POSITION_TYPE_PI					= 78403; 
	
	// constants of table valp_stock_reservation_status
	int VALT_STOCK_RESERVATION_STATUS 			= 720; 
	int VALC_STRS_STATUS_UNCONFIRMED 			= 72001; 
	int VALC_STRS_STATUS_CONFIRMED 				= 72002; 
	
	int VALT_STRV_STATUS 			= 711; 
	int VALC_STRV_STATUS_PENDING 	= 71101; 
	int VALC_STRV_STATUS_COMPLETE 	= 71102; 
	int VALC_STRV_STATUS_IN_PROGRESS= 71103; 
	
	// constants of table stock_take_department
	int VALT_STOCK_TAKE_DEPARTMENT_STATUS 		= 774; 
	int VALC_STOCK_TAKE_DEPARTMENT_STATUS_OPEN 	= 77401; 
	int VALC_STOCK_TAKE_DEPARTMENT_STATUS_DELETED 	= 77402; 
	// constants of table stock_take_history
	int VALT_STOCK_TAKE_HISTORY_CHANGE_TYP 		= 835; 
	int VALC_STOCK_TAKE_HISTORY_CHANGE_TYP_ADD 	= 83501; 
	int VALC_STOCK_TAKE_HISTORY_CHANGE_TYP_DELETE 	= 83502; 
	int VALC_STOCK_TAKE_HISTORY_CHANGE_TYP_MODIFY 	= 83503; 
	
	// constants of table valp_stock_take_line
	int VALT_STOCK_TAKE_LINE_STATUS 					= 718; 
	int VALC_STOCK_TAKE_LINE_STATUS_OPEN 				= 71801; 
	int VALC_STOCK_TAKE_LINE_STATUS_COMPLETE 			= 71802; 
	int VALC_STOCK_TAKE_LINE_STATUS_CANCELLED 			= 71803; 
	int VALC_STOCK_TAKE_LINE_STATUS_UNKNOWN 			= 71804; 
	int VALC_STOCK_TAKE_LINE_STATUS_ZERO 				= 71805; 
	int VALC_STOCK_TAKE_LINE_STATUS_TRANSFER_RETURN 	= 71806; 
	int VALC_STOCK_TAKE_LINE_STATUS_CONFIRMED 			= 71807; 
	int VALC_STOCK_TAKE_LINE_STATUS_CORRECTED 			= 71808; 
	int VALC_STOCK_TAKE_LINE_STATUS_DELETED 			= 71809; 
	int VALC_STOCK_TAKE_LINE_STATUS_SUPERCEDED 			= 71810;
	int VALC_STOCK_TAKE_LINE_STATUS_STOCK_UPDATED 		= 71811;
	/**
	 * These line statuses are distinct from the plausibility-check codes 79101 and 79102 below.
	 * The two sets cannot be swapped for each other, even though their names match.
	 */
	int VALC_STOCK_TAKE_LINE_STATUS_CHECK_FAILED_QUANTITY = 71812;
	int VALC_STOCK_TAKE_LINE_STATUS_CHECK_FAILED_TOLERANCE= 71813;
	int VALC_STOCK_TAKE_LINE_STATUS_CHECKED 				= 71814;
	int VALC_STOCK_TAKE_LINE_STATUS_PLANNED 				= 71815;
	
	int VALT_STOCK_TAKE_LINE_TYPE 						= 716; 
	int VALC_STOCK_TAKE_LINE_TYPE_DELIVERY_NOTE 		= 71601; 
	int VALC_STOCK_TAKE_LINE_TYPE_COUNTED 				= 71602; 
	int VALC_STOCK_TAKE_LINE_TYPE_CONSIGNMENT 			= 71603; 
	int VALC_STOCK_TAKE_LINE_TYPE_AGGREGATED 			= 71604; 
	int VALC_STOCK_TAKE_LINE_TYPE_AGGREGATED_TO_PUBLISH = 71605; 
	int VALC_STOCK_TAKE_LINE_TYPE_SUMMARY 				= 71606; 
	int VALC_STOCK_TAKE_LINE_TYPE_UNCOUNTED				= 71607;
	
	int VALT_STOCK_TAKE_LINE_PLAUSIBILITY_CHECK					= 791;
	int VALC_STOCK_TAKE_LINE_PLAUSIBILITY_CHECK_FAILED_QUANTITY	= 79101;
	int VALC_STOCK_TAKE_LINE_PLAUSIBILITY_CHECK_FAILED_TOLERANCE= 79102;
	int VALC_STOCK_TAKE_LINE_PLAUSIBILITY_CHECK_FAILED_PRICE	= 79103;
	int VALC_STOCK_TAKE_LINE_PLAUSIBILITY_CHECK_FAILED_PRICE_QUANTITY= 79104;
	int VALC_STOCK_TAKE_LINE_PLAUSIBILITY_CHECKED				= 79105;
	int VALC_STOCK_TAKE_LINE_PLAUSIBILITY_NOT_CHECKED			= 79106;
	
	// constants of table stock_take_line
	int STLI_KEY_TYPE_PRODUCT							= 1; 
	int STLI_KEY_TYPE_PRODUCT_GROUP						= 2; 
	int STLI_KEY_TYPE_SUPPLIER							= 3; 
	
	// constants of table stock_take_list
	int VALT_STOCK_TAKE_LIST_STATUS 					= 905; 
	int VALC_STOCK_TAKE_LIST_STATUS_OPEN 				= 90501; 
	int VALC_STOCK_TAKE_LIST_STATUS_DELETED 			= 90502; 
	/**
	 * Same values as STTA_POST_ST_* (1 = new period, 2 = same period).
	 */
	int STLS_POST_ST_NEW_PERIOD 						= 1; 
	int STLS_POST_ST_SAME_PERIOD 						= 2; 
	
	// constants of table stock_take_rules
	int VALT_STOCK_TAKE_RULES_STATUS 		= 836; 
	int STTA_POST_ST_NEW_PERIOD 			= 1; 
	int STTA_POST_ST_SAME_PERIOD 			= 2; 
	
}
