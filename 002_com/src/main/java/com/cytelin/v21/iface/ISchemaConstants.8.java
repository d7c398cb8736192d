package com.cytelin.v21.iface;

/**
 * Fields here are implicitly public, static and final compile-time constants, so each value is
 * copied into every class that reads it. After changing a number, recompile all users, or they
 * keep the old one.
 */
public interface ISchemaConstants {

	/** Product type on transaction line needs analysis */
	public static final int VALC_PROD_TYPE_NEEDS_ANALYSIS = 43;

	// Unit of supply flags
	public static final int PUOS_SPLIT_PACK = 4;
	/**
	 * Values 1, 2 and 4 are single bits, and 3 is 1 | 2. A combined value tested with a bit mask
	 * therefore reports both the minimum and the preferred unit. NORMAL is 0, the default for an
	 * unset int, and has no bit set. A new flag needs the next free bit, 8, or it overlaps an
	 * existing combination.
	 */
	public static final int PUOS_NORMAL_UNIT = 0;
	public static final int PUOS_MIN_UNIT_OF_SUPPLY = 1;
	public static final int PUOS_MIN_AND_PREFERRED_UNIT = 3;
	public static final int PUOS_PREFERRED_UNIT = 2;

	// Product property value codes
	public static final int PRVC_ITEM_TYPE = 24;
	/**
	 * Radius codes run consecutively at one code per 15 of the suffix, so code = 227 + suffix /
	 * 15. For example, 090 gives 227 + 6 = 233, and 345 gives 227 + 23 = 250. The 24 codes fill
	 * 227 to 250 without gaps.
	 */
	public static final int PRVC_FRAME_RADIUS_000 = 227;
	public static final int PRVC_FRAME_RADIUS_015 = 228;
	public static final int PRVC_FRAME_RADIUS_030 = 229;
	public static final int PRVC_FRAME_RADIUS_045 = 230;
	public static final int PRVC_FRAME_RADIUS_060 = 231;
	public static final int PRVC_FRAME_RADIUS_075 = 232;
	public static final int PRVC_FRAME_RADIUS_090 = 233;
	public static final int PRVC_FRAME_RADIUS_105 = 234;
	public static final int PRVC_FRAME_RADIUS_120 = 235;
	public static final int PRVC_FRAME_RADIUS_135 = 236;
	public static final int PRVC_FRAME_RADIUS_150 = 237;
	public static final int PRVC_FRAME_RADIUS_165 = 238;
	public static final int PRVC_FRAME_RADIUS_180 = 239;
	public static final int PRVC_FRAME_RADIUS_195 = 240;
	public static final int PRVC_FRAME_RADIUS_210 = 241;
	public static final int PRVC_FRAME_RADIUS_225 = 242;
	public static final int PRVC_FRAME_RADIUS_240 = 243;
	public static final int PRVC_FRAME_RADIUS_255 = 244;
	public static final int PRVC_FRAME_RADIUS_270 = 245;
	public static final int PRVC_FRAME_RADIUS_285 = 246;
	public static final int PRVC_FRAME_RADIUS_300 = 247;
	public static final int PRVC_FRAME_RADIUS_315 = 248;
	public static final int PRVC_FRAME_RADIUS_330 = 249;
	public static final int PRVC_FRAME_RADIUS_345 = 250;
	/**
	 * These are declared out of numeric order. By value they are A 218, B 219, ED 220, DBL 221 and
	 * TEMPLE 222.
	 */
	public static final int PRVC_FRAME_MEASUREMENT_A = 218;
	public static final int PRVC_FRAME_MEASUREMENT_B = 219;
	public static final int PRVC_FRAME_MEASUREMENT_DBL = 221;
	public static final int PRVC_FRAME_MEASUREMENT_ED = 220;
	public static final int PRVC_FRAME_MEASUREMENT_TEMPLE = 222;
	public static final int PRVC_FRAME_TYPE = 226;
	public static final int PRVC_LOYALTY = 17;
	public static final int PRVC_FUEL = 215;
	public static final int PRVC_PRICE_OVERRIDE = 3;
	public static final int PRVC_COLOUR = 10;
	public static final int PRVC_GENDER = 20;
	public static final int PRVC_MATERIAL = 21;
	public static final int PRVC_SHAPE = 22;
	public static final int PRVC_SHAPE_SIZE = 23;
	public static final int PRVC_STYLE = 11;
	public static final int PRVC_TAX_GROUP = 8;
	public static final int PRVC_CAN_DISCOUNT = 5;
	public static final int PRVC_SKU_TYPE = 6;
	public static final int PRVC_FRAME_GENDER = 216;
	public static final int PRVC_FRAME_MATERIAL = 217;
	public static final int PRVC_WEIGH_SCALE = 214;
	public static final int PRVC_KVI = 212;
	public static final int PRVC_MODEL = 15;
	public static final int PRVC_PROD_GROUP_PROPERTY = 4;
	public static final int PRVC_PROD_PROM_GROUP = 19;
	/**
	 * Search text n is 200 + n, so 1 to 10 gives 201 to 210. Number 10 is declared first, so list
	 * position says nothing about value.
	 */
	public static final int PRVC_SEARCH_TEXT10 = 210;
	public static final int PRVC_SEARCH_TEXT1 = 201;
	public static final int PRVC_SEARCH_TEXT2 = 202;
	public static final int PRVC_SEARCH_TEXT3 = 203;
	public static final int PRVC_SEARCH_TEXT4 = 204;
	public static final int PRVC_SEARCH_TEXT5 = 205;
	public static final int PRVC_SEARCH_TEXT6 = 206;
	public static final int PRVC_SEARCH_TEXT7 = 207;
	public static final int PRVC_SEARCH_TEXT8 = 208;
	public static final int PRVC_SEARCH_TEXT9 = 209;
	/**
	 * Display text n is 99 + n, so 1 gives 100 and 100 gives 199. The names are declared in text
	 * sort order, not numeric order.
	 */
	public static final int PRVC_DISPLAY_TEXT_100 = 199;
	public static final int PRVC_DISPLAY_TEXT_10 = 109;
	public static final int PRVC_DISPLAY_TEXT_11 = 110;
	public static final int PRVC_DISPLAY_TEXT_12 = 111;
	public static final int PRVC_DISPLAY_TEXT_13 = 112;
	public static final int PRVC_DISPLAY_TEXT_14 = 113;
	public static final int PRVC_DISPLAY_TEXT_15 = 114;
	public static final int PRVC_DISPLAY_TEXT_16 = 115;
	public static final int PRVC_DISPLAY_TEXT_17 = 116;
	public static final int PRVC_DISPLAY_TEXT_18 = 117;
	public static final int PRVC_DISPLAY_TEXT_19 = 118;
	public static final int PRVC_DISPLAY_TEXT_1 = 100;
	public static final int PRVC_DISPLAY_TEXT_20 = 119;
	public static final int PRVC_DISPLAY_TEXT_21 = 120;
	public static final int PRVC_DISPLAY_TEXT_22 = 121;
	public static final int PRVC_DISPLAY_TEXT_23 = 122;
	public static final int PRVC_DISPLAY_TEXT_24 = 123;
	public static final int PRVC_DISPLAY_TEXT_25 = 124;
	public static final int PRVC_DISPLAY_TEXT_26 = 125;
	public static final int PRVC_DISPLAY_TEXT_27 = 126;
	public static final int PRVC_DISPLAY_TEXT_28 = 127;
	public static final int PRVC_DISPLAY_TEXT_29 = 128;
	public static final int PRVC_DISPLAY_TEXT_2 = 101;
	public static final int PRVC_DISPLAY_TEXT_30 = 129;
	public static final int PRVC_DISPLAY_TEXT_31 = 130;
	public static final int PRVC_DISPLAY_TEXT_32 = 131;
	public static final int PRVC_DISPLAY_TEXT_33 = 132;
	public static final int PRVC_DISPLAY_TEXT_34 = 133;
	public static final int PRVC_DISPLAY_TEXT_35 = 134;
	public static final int PRVC_DISPLAY_TEXT_36 = 135;
	public static final int PRVC_DISPLAY_TEXT_37 = 136;
	public static final int PRVC_DISPLAY_TEXT_38 = 137;
	public static final int PRVC_DISPLAY_TEXT_39 = 138;
	public static final int PRVC_DISPLAY_TEXT_3 = 102;
	public static final int PRVC_DISPLAY_TEXT_40 = 139;
	public static final int PRVC_DISPLAY_TEXT_41 = 140;
	public static final int PRVC_DISPLAY_TEXT_42 = 141;
	public static final int PRVC_DISPLAY_TEXT_43 = 142;
	public static final int PRVC_DISPLAY_TEXT_44 = 143;
	public static final int PRVC_DISPLAY_TEXT_45 = 144;
	public static final int PRVC_DISPLAY_TEXT_46 = 145;
	public static final int PRVC_DISPLAY_TEXT_47 = 146;
	public static final int PRVC_DISPLAY_TEXT_48 = 147;
	public static final int PRVC_DISPLAY_TEXT_49 = 148;
	public static final int PRVC_DISPLAY_TEXT_4 = 103;
	public static final int PRVC_DISPLAY_TEXT_50 = 149;
	public static final int PRVC_DISPLAY_TEXT_51 = 150;
	public static final int PRVC_DISPLAY_TEXT_52 = 151;
	public static final int PRVC_DISPLAY_TEXT_53 = 152;
	public static final int PRVC_DISPLAY_TEXT_54 = 153;
	public static final int PRVC_DISPLAY_TEXT_55 = 154;
	public static final int PRVC_DISPLAY_TEXT_56 = 155;
	public static final int PRVC_DISPLAY_TEXT_57 = 156;
	public static final int PRVC_DISPLAY_TEXT_58 = 157;
	public static final int PRVC_DISPLAY_TEXT_59 = 158;
	public static final int PRVC_DISPLAY_TEXT_5 = 104;
	public static final int PRVC_DISPLAY_TEXT_60 = 159;
	public static final int PRVC_DISPLAY_TEXT_61 = 160;
	public static final int PRVC_DISPLAY_TEXT_62 = 161;
	public static final int PRVC_DISPLAY_TEXT_63 = 162;
	public static final int PRVC_DISPLAY_TEXT_64 = 163;
	public static final int PRVC_DISPLAY_TEXT_65 = 164;
	public static final int PRVC_DISPLAY_TEXT_66 = 165;
	public static final int PRVC_DISPLAY_TEXT_67 = 166;
	public static final int PRVC_DISPLAY_TEXT_68 = 167;
	public static final int PRVC_DISPLAY_TEXT_69 = 168;
	public static final int PRVC_DISPLAY_TEXT_6 = 105;
	public static final int PRVC_DISPLAY_TEXT_70 = 169;
	public static final int PRVC_DISPLAY_TEXT_71 = 170;
	public static final int PRVC_DISPLAY_TEXT_72 = 171;
	public static final int PRVC_DISPLAY_TEXT_73 = 172;
	public static final int PRVC_DISPLAY_TEXT_74 = 173;
	public static final int PRVC_DISPLAY_TEXT_75 = 174;
	public static final int PRVC_DISPLAY_TEXT_76 = 175;
	public static final int PRVC_DISPLAY_TEXT_77 = 176;
	public static final int PRVC_DISPLAY_TEXT_78 = 177;
	public static final int PRVC_DISPLAY_TEXT_79 = 178;
	public static final int PRVC_DISPLAY_TEXT_7 = 106;
	public static final int PRVC_DISPLAY_TEXT_80 = 179;
	public static final int PRVC_DISPLAY_TEXT_81 = 180;
	public static final int PRVC_DISPLAY_TEXT_82 = 181;
	public static final int PRVC_DISPLAY_TEXT_83 = 182;
	public static final int PRVC_DISPLAY_TEXT_84 = 183;
	public static final int PRVC_DISPLAY_TEXT_85 = 184;
	public static final int PRVC_DISPLAY_TEXT_86 = 185;
	public static final int PRVC_DISPLAY_TEXT_87 = 186;
	public static final int PRVC_DISPLAY_TEXT_88 = 187;
	public static final int PRVC_DISPLAY_TEXT_89 = 188;
	public static final int PRVC_DISPLAY_TEXT_8 = 107;
	public static final int PRVC_DISPLAY_TEXT_90 = 189;
	public static final int PRVC_DISPLAY_TEXT_91 = 190;
	public static final int PRVC_DISPLAY_TEXT_92 = 191;
	public static final int PRVC_DISPLAY_TEXT_93 = 192;
	public static final int PRVC_DISPLAY_TEXT_94 = 193;
	public static final int PRVC_DISPLAY_TEXT_95 = 194;
	public static final int PRVC_DISPLAY_TEXT_96 = 195;
	public static final int PRVC_DISPLAY_TEXT_97 = 196;
	public static final int PRVC_DISPLAY_TEXT_98 = 197;
	public static final int PRVC_DISPLAY_TEXT_99 = 198;
	public static final int PRVC_DISPLAY_TEXT_9 = 108;
	public static final int PRVC_OWN_BRAND = 213;
	public static final int PRVC_CHRTY_PRG_DISP_MSG = 224;
	public static final int PRVC_CHRTY_PRG_REC_MSG = 225;
	public static final int PRVC_CHRTY_PRG_TYPE = 223;
	public static final int PRVC_FUEL_GRADE = 211;
	public static final int PRVC_WEIGHT = 9;
	public static final int PRVC_STOCKABLE = 7;
	public static final int PRVC_CAN_STAFF_DISCOUNT = 16;
	public static final int PRVC_REDEMPTION_POINTS = 18;

	public static final int VALT_PROD_WARNING = 560;

	/** Production plan status value type and its codes */
	public static final int VALC_PPLN_STATUS_CONFIRMED = 85302;
	/**
	 * A value code paired with a value type in this file begins with the type's digits followed by
	 * a sequence number, so 853 gives 85301 and 85302. The width of the sequence part differs by
	 * type: one digit for 240, two for 853 and three for 767.
	 */
	public static final int VALC_PPLN_STATUS_UNCONFIRMED = 85301;
	public static final int VALT_PRODUCTION_PLAN_STATUS = 853;

	/** Promotion update control modes */
	public static final int PROM_UPDATE_CTL_AUTO = 1;
	public static final int PROM_UPDATE_CTL_MANUAL = 2;
	public static final int PROM_UPDATE_CTL_SEMI_MANUAL = 3;

	/**
	 * This category code carries the 616 prefix of VALT_PROMOTION_CATEGORY.
	 */
	public static final int VALC_PROM_CATEGORY_EOD_REDUCTION = 61601;
	public static final int VALT_PROMOTION_CATEGORY = 616;

	// Promotion deal types
	public static final int PDTY_TENDER_COUPON = 25;
	/**
	 * Deal types use each number from 1 to 26 exactly once across this group, declared out of
	 * order, so every unused number is above 26.
	 */
	public static final int PDTY_SET_BUNDLE_PRICE = 22;
	public static final int PDTY_SET_PRICE_DISC = 24;
	public static final int PDTY_TENDER_VOUCHER = 26;
	public static final int PDTY_SET_PERCENTAGE_DISC = 23;
	public static final int PDTY_LOYALTY_MULTIPLIER = 21;
	public static final int PDTY_MARK_DOWN_PERCENTAGE = 16;
	/** Promotion deal type of percentage of customer age */
	public static final int PDTY_PERCENTAGE_OF_CUSTOMER_AGE = 19;
	/** Promotion deal type of stepped tiered price */
	public static final int PDTY_STEPPED_TIERED_PRICE = 18;
	/** Promotion deal type of tiered price */
	public static final int PDTY_TIERED_PRICE = 17;
	/** Promotion deal type of gift */
	public static final int PDTY_GIFT = 15;
	/** Promotion deal type of coupon bulk */
	public static final int PDTY_COUPON_BULK = 12;
	public static final int PDTY_COUPON_INDIVIDUAL = 11;
	public static final int PDTY_COUPON_MULTICHANNEL = 13;
	/** Promotion deal type of lucky sales slip */
	public static final int PDTY_LUCKY_SALES_SLIP = 14;
	/** Promotion deal type of bundle price */
	public static final int PDTY_BUNDLE_PRICE = 1;
	/** Promotion deal type of Loyalty Bonus */
	public static final int PDTY_LOYALTY_BONUS = 2;
	/** Promotion deal type of Mark Down Price */
	public static final int PDTY_MARK_DOWN_PRICE = 3;
	/** Promotion deal type of percentage discount */
	public static final int PDTY_PERCENTAGE_DISC = 4;
	/** Promotion deal type of reduced percentage */
	public static final int PDTY_REDUCED_PERCENTAGE = 5;
	/** Promotion deal type of reward product */
	public static final int PDTY_REWARD_PRODUCT = 7;
	/** Promotion deal type of stepped percent */
	public static final int PDTY_STEPPED_PERCENT = 8;
	/** Promotion deal type of price discount */
	public static final int PDTY_PRICE_DISC = 6;
	/** Promotion deal type of bundle price markdown */
	public static final int PDTY_BUNDLE_PRICE_MARKDOWN = 20;
	/** Promotion deal type of quantity free */
	public static final int PDTY_QTY_FREE = 9;
	/** Promotion deal type of stepped quantity free */
	public static final int PDTY_STEPPED_QTY_FREE = 10;

	// Promotion member key types
	public static final int PMBR_KEY_TYPE_CONCESSION_PRODUCT_GROUP = 25;
	/**
	 * Key types use each number from 1 to 25 exactly once, declared out of order.
	 */
	public static final int PMBR_KEY_TYPE_USER_PARAMETER = 24;
	public static final int PMBR_KEY_TYPE_SKU = 22;
	public static final int PMBR_KEY_TYPE_TRANSACTION = 21;
	public static final int PMBR_KEY_TYPE_LOYALTY_SCHEDULE = 20;
	public static final int PMBR_KEY_TYPE_BUSINESS_LINE = 17;
	public static final int PMBR_KEY_TYPE_CONSUMPTION_GROUP = 18;
	public static final int PMBR_KEY_TYPE_COUPON = 16;
	public static final int PMBR_KEY_TYPE_CUSTOMER_GROUP = 23;
	public static final int PMBR_KEY_TYPE_DEPT = 11;
	public static final int PMBR_KEY_TYPE_MERCHANDISING = 4;
	public static final int PMBR_KEY_TYPE_PRODUCT = 2;
	public static final int PMBR_KEY_TYPE_PRODUCT_GROUP = 3;
	public static final int PMBR_KEY_TYPE_SEASON = 19;
	public static final int PMBR_KEY_TYPE_SELLING_CODE = 1;
	public static final int PMBR_KEY_TYPE_SUPPLIER = 15;
	public static final int PMBR_KEY_TYPE_LOYALTY_CARD = 12;
	public static final int PMBR_KEY_TYPE_LOYALTY_CARD_GROUP = 13;
	public static final int PMBR_KEY_TYPE_LOYALTY_SCHEME = 14;
	/**
	 * ANALYSISn is 4 + n, so ANALYSIS1 is 5 and ANALYSIS6 is 10.
	 */
	public static final int PMBR_KEY_TYPE_ANALYSIS1 = 5;
	public static final int PMBR_KEY_TYPE_ANALYSIS2 = 6;
	public static final int PMBR_KEY_TYPE_ANALYSIS3 = 7;
	public static final int PMBR_KEY_TYPE_ANALYSIS4 = 8;
	public static final int PMBR_KEY_TYPE_ANALYSIS5 = 9;
	public static final int PMBR_KEY_TYPE_ANALYSIS6 = 10;

	/** Price Not Reduced */
	public static final int PMBR_PRICE_NOT_REDUCED = 2;
	/** Price Reduced */
	public static final int PMBR_PRICE_REDUCED = 1;

	/**
	 * Qualifier codes run from 89201 to 89206 under type 892. RETAIL_PRICE, the lowest, is
	 * declared after the lens codes.
	 */
	public static final int VALC_PMBR_QUAL_TYPE_LENS_CYLINDER = 89203;
	public static final int VALC_PMBR_QUAL_TYPE_LENS_DIAMETER = 89204;
	public static final int VALC_PMBR_QUAL_TYPE_LENS_INDEX = 89205;
	public static final int VALC_PMBR_QUAL_TYPE_LENS_MATERIAL = 89206;
	public static final int VALC_PMBR_QUAL_TYPE_LENS_SPHERE = 89202;
	public static final int VALT_PMBR_QUAL_TYPE = 892;
	public static final int VALC_PMBR_QUAL_TYPE_RETAIL_PRICE = 89201;

	// Promotion member types
	public static final int PMBR_MEMBER_TYPE_NORMAL = 0;
	/**
	 * NORMAL is 0, the default for an unset int, so a member type never assigned reads as NORMAL.
	 * EXCLUSION is 1 and RESTRICTION is 2, the reverse of the declaration order.
	 */
	public static final int PMBR_MEMBER_TYPE_RESTRICTION = 2;
	public static final int PMBR_MEMBER_TYPE_EXCLUSION = 1;

	/**
	 * Provider codes carry the 855 prefix of VALT_PROM_PROVIDER.
	 */
	public static final int VALC_PROM_PROVIDER_CP = 85501;
	public static final int VALC_PROM_PROVIDER_SAP = 85502;
	public static final int VALT_PROM_PROVIDER = 855;

	/** Any product */
	public static final int PSET_SELECTION_ANY = 1;
	/** Unique product picked */
	public static final int PSET_SELECTION_UNIQUE = 2;
	/** Not all products the same picked */
	public static final int PSET_SELECTION_NOT_ALL_SAME = 3;
	/** All products the same picked */
	public static final int PSET_SELECTION_ALL_SAME = 4;

	/** Authorised */
	public static final int PROM_STATUS_AUTHORISED = 2;
	/** Rejected */
	public static final int PROM_STATUS_REJECTED = 5;
	/** Suspended */
	public static final int PROM_STATUS_SUSPENDED = 6;
	/** Cancelled */
	public static final int PROM_STATUS_CANCELLED = 7;
	/** Deleted */
	public static final int PROM_STATUS_DELETED = 11;
	/** Active */
	public static final int PROM_STATUS_ACTIVE = 4;
	/** Awaiting activation */
	public static final int PROM_STATUS_AWAITING_ACTIVATION = 3;
	/** Awaiting authorisation */
	public static final int PROM_STATUS_AWAITING_AUTH = 1;
	/** Beanstore test */
	public static final int PROM_STATUS_BEANSTORE_TEST = 9;
	/** External test */
	public static final int PROM_STATUS_EXTERNAL_TEST = 10;
	/** In preparation */
	public static final int PROM_STATUS_IN_PREPARATION = 8;

	/** Mark Down */
	public static final int PTTY_MARK_DOWN = 2;
	/** Restriction */
	public static final int PTTY_RESTRICTION = 6;
	/** Quantity Threshold */
	public static final int PTTY_QTY_THRESHOLD = 4;
	/** Transaction Count */
	public static final int PTTY_TRANSACTION_COUNT = 7;
	/** Value Break */
	public static final int PTTY_VALUE_BREAK = 3;
	/** Value Threshold */
	public static final int PTTY_VALUE_THRESHOLD = 5;
	/** Points Threshold */
	public static final int PTTY_POINTS_THRESHOLD = 8;
	/** Quantity Break */
	public static final int PTTY_QTY_BREAK = 1;

	/**
	 * Promotion type codes run from 12001 to 12009 under type 120, each used once. The
	 * doc-commented ones are scattered among the others.
	 */
	public static final int VALT_PROMOTION_TYPE = 120;
	public static final int VALC_PROM_TYPE_FREE_TRANSACTION = 12005;
	/** Mark down promotion */
	public static final int VALC_PROM_TYPE_MARK_DOWN = 12003;
	/** Simple promotion */
	public static final int VALC_PROM_TYPE_SIMPLE = 12001;
	/** Stacked promotion */
	public static final int VALC_PROM_TYPE_STACKED = 12004;
	public static final int VALC_PROM_TYPE_TIERED_PERCENTAGE_DISCOUNT = 12009;
	public static final int VALC_PROM_TYPE_TIERED_PRICE = 12008;
	public static final int VALC_PROM_TYPE_ITEM_LOYALTY_REDEEM = 12006;
	public static final int VALC_PROM_TYPE_LOYALTY_SCHEDULE = 12007;
	/** End of transaction promotion */
	public static final int VALC_PROM_TYPE_EOT = 12002;
	public static final int VALT_PROM_USER_TYPE = 943;

	/** The basic property type */
	public static final int PRVC_STANDARD = 1;
	/** The product property type */
	public static final int PRVC_PROD_PROPERTY = 2;

	/**
	 * Both pump operation codes carry the 781 prefix.
	 */
	public static final int VALT_INFO_LN_PUMP_OPERATION = 781;
	/** Pump authorised for dispensing */
	public static final int VALC_INFO_LN_PUMP_OP_AUTH_START = 78101;
	/** Pump finished dispensing */
	public static final int VALC_INFO_LN_PUMP_OP_DISPENSE_END = 78102;

	/** Purchase Advice reason value type */
	public static final int VALT_PURCHASE_ADVICE_REASON = 240;
	/**
	 * Reason codes use a one-digit sequence after type 240, so only 2401 to 2409 stay within this
	 * type. 2410 would read as 241 followed by 0.
	 */
	public static final int VALC_PURCH_ADV_RSN_CUSTOMER = 2401;
	public static final int VALC_PURCH_ADV_RSN_STOCK = 2402;
	public static final int VALC_PURCH_ADV_RSN_CORRECTIVE = 2403;

	/** Purchase Advice status value type */
	public static final int VALT_PURCH_ADVICE_STATUS = 270;
	/**
	 * Status codes use the same one-digit sequence after 270, so the same limit of nine codes
	 * applies.
	 */
	public static final int VALC_PURCH_ADVICE_STATUS_PREACKNOWLEDGED = 2701;
	public static final int VALC_PURCH_ADVICE_STATUS_RECEIVED = 2702;
	public static final int VALC_PURCH_ADVICE_STATUS_RECONCILED = 2703;

	// Purchase invoice header and line statuses
	public static final int VALC_PINH_STATUS_PAID = 72104;
	/**
	 * Header statuses use prefix 721, line statuses 722 and line types 723. MATCHED is 72103 for a
	 * header but 72202 for a line, so header and line codes cannot stand in for each other.
	 */
	public static final int VALC_PINH_STATUS_MATCHED = 72103;
	public static final int VALC_PINH_STATUS_PARTIALLY_MATCHED = 72102;
	public static final int VALC_PINH_STATUS_AWAITING_MATCH = 72101;
	public static final int VALT_PINH_STATUS = 721;
	/**
	 * Line statuses use the 722 prefix, distinct from the header statuses above.
	 */
	public static final int VALT_PINL_STATUS = 722;
	public static final int VALC_PINL_STATUS_MATCHED = 72202;
	public static final int VALC_PINL_STATUS_UNMATCHED = 72201;
	/** PINL record line type indicating an item line */
	public static final int VALC_PINL_LINE_TYPE_ITEM = 72301;
	public static final int VALT_PINL_LINE_TYPE = 723;

	// POE type value codes
	public static final int VALC_POE_OTB_USED = 767003;
	/**
	 * POE codes use a three-digit sequence after 767, and their declaration order is unrelated to
	 * their numbers.
	 */
	public static final int VALC_POE_SUPPLIER_ORDER_REQUEST = 767013;
	public static final int VALC_POE_SUPPLIER_ORDER_CONF = 767015;
	public static final int VALC_POE_STATUS_ACCEPTED = 767022;
	public static final int VALC_POE_STATUS_MANUAL = 767023;
	public static final int VALC_POE_ITEM_IDENTIFIED = 767011;
	public static final int VALC_POE_STATUS_REJECT_INVALID_STATUS = 767021;
	public static final int VALC_POE_STATUS_REJECT_SUPPLIER_MISMATCH = 767020;
	public static final int VALC_POE_STATUS_REJECT_UNKNOWN_ORDER = 767019;
	public static final int VALC_POE_ITEM_CANCELLED = 767008;
	public static final int VALC_POE_FULFILMENT_REJECTED = 767016;
	public static final int VALC_POE_PUBLISH_ORDER_REQUEST = 767017;
	/** POE Type value type. */
	public static final int VALT_POE_TYPE = 767;
	public static final int VALC_POE_ITEM_NOT_IDENTIFIED = 767018;
	public static final int VALC_POE_ITEM_IN_STORE_WAREHOUSE = 767014;
	public static final int VALC_POE_ITEM_IN_STORE = 767007;
	public static final int VALC_POE_AUTOMATIC_CANCELLATION = 767012;
	public static final int VALC_POE_PROD_VERIFIED = 767002;
	public static final int VALC_POE_FULFILMENT_CONFIRMED = 767010;
	public static final int VALC_POE_EXPIRED = 767005;
	public static final int VALC_POE_UNCONFIRMED = 767004;

	// Purchase order header statuses
	public static final int VALC_POH_STATUS_NEW = 62110;
	/**
	 * Header statuses use each code from 62101 to 62110 once, under type 621. NEW holds the
	 * highest number.
	 */
	public static final int VALC_POH_STATUS_CANCELLED = 62107;
	public static final int VALC_POH_STATUS_CONFIRMED = 62102;
	public static final int VALC_POH_STATUS_DESPATCHED = 62104;
	public static final int VALC_POH_STATUS_PARTIAL_DESPATCH = 62103;
	public static final int VALC_POH_STATUS_PARTIAL_RECEIVE = 62106;
	public static final int VALC_POH_STATUS_ORDERED = 62101;
	public static final int VALC_POH_STATUS_RECEIVED = 62105;
	public static final int VALT_POH_STATUS = 621;
	public static final int VALC_POH_STATUS_UNCONFIRMED = 62108;
	public static final int VALC_POH_STATUS_VOID = 62109;

	/**
	 * The 622 prefix differs from VALT_POH_STATUS 621, so this is not a header status. Its last
	 * two digits match VALC_POH_STATUS_CANCELLED, 62107.
	 */
	public static final int VALC_POL_STATUS_CANCELLED = 62207;
}
