package com.cytelin.v21.star.framework.persistence.util;

/**
 * Holds int codes grouped by the prefix in each heading. Interface fields are implicitly public,
 * static and final, and these int literals are compile-time constants, so javac copies the values
 * into every class that reads them; after changing a value, recompile every user. Codes from
 * different groups can share a value (220 is both VALT_PRINTER_TYPE and
 * PRVC_FRAME_MEASUREMENT_ED), so a value has meaning only within its own group.
 */
public interface ISchemaConstants {

   // PRICE CONTROL MESSAGE STATUSS (PCON_STATUS)
   
   public final static int PCON_STATUS_NOT_YET_PROCESSED=0;
   /**
    * This group covers 0 and 2 to 11; no constant in it has the value 1.
    */
   public final static int PCON_STATUS_AWAIT_ACCEPT=2;
   public final static int PCON_STATUS_MAN_ACCEPTED=3;
   public final static int PCON_STATUS_FORCE_ACCEPTED=4;
   public final static int PCON_STATUS_MAN_OVERRIDE=5;
   public final static int PCON_STATUS_VOID_PROCESSED=6;
   public final static int PCON_STATUS_MARKDOWN_PENDING=7;
   public final static int PCON_STATUS_MARKDOWN_PROCESSED=8;   
   public final static int PCON_STATUS_REJECTED_BY_STORE=9;
   public final static int PCON_STATUS_SUPERSEDED=10;
   public final static int PCON_STATUS_AUTO_ACCEPTED_NEW_PRODUCT=11;

   // PRICE CONTROL CODES (PROU)

   public final static int PROU_PRICE_CONTROL_99000=99000;
   /**
    * The price control codes 99000 to 99005 sit far above the PROU product codes (10 to 310) and
    * the PROU price and rental restrictions (0 to 3), so they never collide with those values.
    */
   public final static int PROU_PRICE_CONTROL_99001=99001;
   public final static int PROU_PRICE_CONTROL_99002=99002;
   public final static int PROU_PRICE_CONTROL_99003=99003;
   public final static int PROU_PRICE_CONTROL_99004=99004;
   public final static int PROU_PRICE_CONTROL_99005=99005;
   

   // PRICE UPDATE MODE (OPGL)
   public final static int OPGL_PRICE_UPDATE_AUTO = 1;
   public final static int OPGL_PRICE_UPDATE_MANUAL = 2;
   public final static int OPGL_PRICE_UPDATE_SEMI = 3;

   // PRINTER TYPES (VALT_PRINTER_TYPE)
   public final static int VALT_PRINTER_TYPE=220;

   // PRISM DIRECTIONS (VALT_PRISM_DIRECTION)
   public final static int VALC_PRISM_DIRECTION_IN=81101;
   public final static int VALC_PRISM_DIRECTION_OUT=81102;
   public final static int VALC_PRISM_DIRECTION_UP=81103;
   public final static int VALC_PRISM_DIRECTION_DOWN=81104;
   
   
   /**
    * Each VALC code in this group is the VALT value times 100 plus a sequence number: 811 * 100 +
    * 1 = 81101 for DIRECTION_IN. The same holds for PRODUCT_AUDIT (623), PROD_STOP_REASON (210),
    * PROD_NOT_FOR_SALE (771) and PROD_RISK (320), but not for PRODUCT_RESTRICTION, PRODUCT_STATUS
    * or PRODUCT_TYPE, so a code cannot in general be derived from its type.
    */
   public final static int VALT_PRISM_DIRECTION=811;


   // ROUTE BUNDLE/MESSAGE PROCESSING STATUSS (PRBA)
   public final static int PRBA_READY_TO_PROCESS=1;
   public final static int PRBA_WAITING=2;
   public final static int PRBA_PROCESSED=3;
   public final static int PRBA_DISTRIBUTED=4;
   /**
    * PRBA_IN_PROGRESS is 12, while in PRDO and PRTR IN_PROGRESS is 2 and 12 means
    * IN_PROGRESS_RESUBMITTED; do not compare statuses across groups. RECEIVING (11) sits below
    * IN_PROGRESS despite being declared after it.
    */
   public final static int PRBA_IN_PROGRESS=12;
   public final static int PRBA_RECEIVING=11;

   // ROUTE DATABASE OPERATION STATUSS (PRDO)
   public final static int PRDO_IN_PROGRESS=2;
   /**
    * PRDO, PRFR and PRTR share 2 to 5 under the same names, but 6 means FAILED_DUE_TO_ROLLBACK
    * here and REJECTED in PRFR, and 13 (ABORTED) exists only in PRTR.
    */
   public final static int PRDO_FAILED_DUE_TO_ROLLBACK=6;
   public final static int PRDO_PROCESSED_WITH_OS_ERRORS=3;
   public final static int PRDO_PROCESSED_WITHOUT_ERRORS=4;
   public final static int PRDO_PROCESSED_WITH_RESOLVED_ERRORS=5;
   
   public final static int PRDO_IN_PROGRESS_RESUBMITTED=12;

   // ROUTE FUNCTION STATUSS (PRFR)
   public final static int PRFR_RECEIVED=1;
   public final static int PRFR_IN_PROGRESS=2;
   public final static int PRFR_PROCESSED_WITHOUT_ERRORS=4;
   public final static int PRFR_PROCESSED_WITH_OS_ERRORS=3;

   public final static int PRFR_PROCESSED_WITH_RESOLVED_ERRORS=5;
   public final static int PRFR_REJECTED=6;


   // ROUTE TASK RUN STATUSS (PRTR)
   public final static int PRTR_IN_PROGRESS=2;
   public final static int PRTR_IN_PROGRESS_RESUBMITTED=12;
   public final static int PRTR_PROCESSED_WITH_OS_ERRORS=3;
   public final static int PRTR_PROCESSED_WITHOUT_ERRORS=4;
   public final static int PRTR_PROCESSED_WITH_RESOLVED_ERRORS=5;
   public final static int PRTR_ABORTED=13;

   // ROUTE HEADER STATUSS (PRHS)
   public final static int PRHS_ACTIVATED_MANUAL=1;
   public final static int PRHS_ACTIVATED_AUTO=2;

   // PRODUCT AUDIT (VALT_PRODUCT_AUDIT)
   public final static int VALC_PROD_AUDIT_SEL=62301;
   public final static int VALC_PROD_AUDIT_SELLING_PRICE=62302;
   public final static int VALC_PROD_AUDIT_PRGP=62303;
   public final static int VALC_PROD_AUDIT_PRODSTAT=62304;
   public final static int VALC_PROD_AUDIT_RCPTDESC=62305;
   public final static int VALC_PROD_AUDIT_PRODWGHT=62306;
   public final static int VALC_PROD_AUDIT_UNOMFCTR=62307;
   public final static int VALC_PROD_AUDIT_PRODDESC=62308;
   public final static int VALC_PROD_AUDIT_PUOSQTY=62309;
   public final static int VALC_PROD_AUDIT_PRCCONST=62310;
   public final static int VALC_PROD_AUDIT_PRODSTOP=62311;
   public final static int VALC_PROD_AUDIT_PRODRISK=62312;
   public final static int VALC_PROD_AUDIT_PROMDESC=62313;
   public final static int VALC_PROD_AUDIT_STRTDATE=62314;
   public final static int VALC_PROD_AUDIT_ENDDATE=62315;
   public final static int VALC_PROD_AUDIT_MKDNPRICE=62316;

   public final static int VALT_PRODUCT_AUDIT=623;

   // PRODUCT CODES (PROU)
   public final static int PROU_NORMAL=10;
   public final static int PROU_WEIGHED=20;
   public final static int PROU_MEASURED=30;
   public final static int PROU_FIXEDVALUE_GV=40;
   public final static int PROU_VARIABLEVALUE_GV=50;
   public final static int PROU_INTERNAL_USE=60;
   public final static int PROU_WARRANTY=70;
   public final static int PROU_MOBILE_PHONE_CARD=80;
   public final static int PROU_LOTTERY_DRAW=90;
   public final static int PROU_LOTTERY_INSTANT=100;
   public final static int PROU_EXCHANGE=110;
   public final static int PROU_SERVICE_HEADER=120;
   public final static int PROU_SERVICE_DETAIL=130;
   public final static int PROU_CONTRACT_PHONE=140;
   public final static int PROU_NON_OR_CONTRACT_PHONE=160;
   public final static int PROU_UPGRADE_ONLY_PHONE=170;
   public final static int PROU_CONTRACT_ONLY_PHONE=180;
   public final static int PROU_NON_CONTRACT_OR_CONTRACT_ONLY_PHONE=190;
   public final static int PROU_NON_CONTRACT_OR_UPGRADE_ONLY_PHONE=200;
   public final static int PROU_INSURANCE=210;
   public final static int PROU_INSTALLATION=230;
   public final static int PROU_METERED=240;
   public final static int PROU_LOYALTY_COUPON=250;
   public final static int PROU_DELIVERY=260;
   public final static int PROU_RETURN_SERVICE=270;
   public final static int PROU_SPECTACLE_FRAME=280;
   public final static int PROU_SPECTACLE_LENS=290;
   public final static int PROU_SPECTACLE_LENS_OPTION=300;
   public final static int PROU_CONTACT_LENS=310;

	// PRICE RESTRICTION (PROU)
	public final static int PROU_PRICE_NORMAL = 0;
	public final static int PROU_PRICE_POS_OVERRIDE = 1;
	public final static int PROU_PRICE_CONFIRM = 2;
	public final static int PROU_PRICE_OPENPRICE = 3;

	// RENTAL RESTRICTION
	public final static int PROU_RENTAL_NONE = 0;
	/**
	 * PROU_RENTAL_ALLOWED and PROU_PRICE_POS_OVERRIDE are both 1, and PROU_RENTAL_NONE and
	 * PROU_PRICE_NORMAL are both 0, so the PROU prefix alone does not say which restriction a
	 * value belongs to.
	 */
	public final static int PROU_RENTAL_ALLOWED = 1;

   // PRODUCT STOP REASON (VALT_PROD_STOP_REASON)
   public final static int VALC_PROD_STOP_DEFECT=21001;
   public final static int VALC_PROD_STOP_CONTAMINATED=21002;
   public final static int VALC_PROD_STOP_DO_NOT_SELL_LEGAL=21003;
   public final static int VALC_PROD_STOP_POLICE_SEIZE=21004;
   public final static int VALC_PROD_STOP_POLICE_HOLD=21005;
   public final static int VALC_PROD_STOP_DISPUTE_OWNER=21006;
   public final static int VALC_PROD_STOP_LOST_TICKET=21007;
   public final static int VALC_PROD_STOP_STOLEN_TICKET=21008;

   
   public final static int VALT_PROD_STOP_REASON=210;

   // PRODUCT NOT FOR SALE (VALT_PROD_NOT_FOR_SALE)
   public final static int VALC_PROD_NOT_FOR_SALE_DUAL_SOURCED=77101;

   public final static int VALT_PROD_NOT_FOR_SALE=771;

   // PRODUCT FUNCTIONALITY RESTRICTION (PSTR)

   public final static int PSTR_MERCHANDISING=1;
   public final static int PSTR_RANGING=2;
   public final static int PSTR_ANALYSIS=3;
   public final static int PSTR_IMAGE_SELECTION=4;
   public final static int PSTR_PRODUCT_GROUP_RESTRICTION=5;
   public final static int PSTR_DEPOSIT_CHARGE=6;
   public final static int PSTR_DEPOSIT_CHARGE_REFUND=7;
   public final static int PSTR_DEPARTMENT=8;
   public final static int PSTR_LINKED_DEPARTMENT=9;
   public final static int PSTR_ALTERNATE=11;
   public final static int PSTR_SEASONS=12;
   public final static int PSTR_CATALOGUE=13;
   public final static int PSTR_TARIFF=14;
   public final static int PSTR_EXISTING_TARIFF=15;
   public final static int PSTR_PRODUCT_CLASSIFICATION=16;
   public final static int PSTR_NON_LIST_ITEM_ORDERING=17;
   public final static int PSTR_SALES_BASED_ORDERING=18;
   public final static int PSTR_BEST_SELLERS=19;
   public final static int PSTR_WEIGH_SCALE=20;
   public final static int PSTR_EFT=21;
   public final static int PSTR_DISPLAY_GROUP=22;

   /**
    * ANALYSISn is 999990 + n, so ANALYSIS4 is 999994; these are distinct from PSTR_ANALYSIS (3).
    */
   public final static int PSTR_ANALYSIS1=999991;
   public final static int PSTR_ANALYSIS2=999992;
   public final static int PSTR_ANALYSIS3=999993;
   public final static int PSTR_ANALYSIS4=999994;
   public final static int PSTR_ANALYSIS5=999995;
   public final static int PSTR_ANALYSIS6=999996;

   // analysis restriction code range is 999991 - 999996


   // PRODUCT RESTRICTION (VALT_PRODUCT_RESTRICTION)
   public final static int VALT_PRODUCT_RESTRICTION=100;

   /**
    * These codes are VALT_PRODUCT_RESTRICTION plus a sequence number (100 + 1 = 101 up to 100 + 13
    * = 113), not the times-100 scheme of the other VALT groups.
    */
   public final static int VALC_PROD_RESTRICTION_CUST_AGE=101;
   public final static int VALC_PROD_RESTRICTION_STP=102;
   public final static int VALC_PROD_RESTRICTION_MAX_PRIZE_AMOUNT=103;
   public final static int VALC_PROD_RESTRICTION_OPER_AGE=104;
   public final static int VALC_PROD_RESTRICTION_NO_RESALE=105;
   public final static int VALC_PROD_RESTRICTION_QTY=106;
   public final static int VALC_PROD_RESTRICTION_CONTENTS_QTY=107;
   public final static int VALC_PROD_RESTRICTION_PHARMACY=108;
   public final static int VALC_PROD_RESTRICTION_TENDER=109;
   public final static int VALC_PROD_RESTRICTION_TIME=110;
   public final static int VALC_PROD_RESTRICTION_DEPOSIT=111;
   public final static int VALC_PROD_RESTRICTION_ZONE=112;
   public final static int VALC_PROD_RESTRICTION_TRANSPORT=113;


   // PRODUCT RISK (VALT_PROD_RISK)
   public final static int VALT_PROD_RISK=320;

   /**
    * Numeric order is the reverse of risk: HIGH has the lowest value (32001) and LOW the highest
    * (32003), so a smaller code means a higher risk.
    */
   public final static int VALC_PROD_RISK_LOW=32003;
   public final static int VALC_PROD_RISK_MEDIUM=32002;
   public final static int VALC_PROD_RISK_HIGH=32001;

   // PRODUCT STATUS (VALT_PRODUCT_STATUS)
   public final static int VALT_PRODUCT_STATUS=150;

   /**
    * Declaration order differs from numeric order: the values run NEW 10, LIVE 11, OBSOLETE 12,
    * WITHDRAWN 13, DELETED 14, END_OF_LINE 15.
    */
   public final static int VALC_PROD_STATUS_LIVE=11;
   public final static int VALC_PROD_STATUS_NEW=10;
   public final static int VALC_PROD_STATUS_DELETED=14;
   public final static int VALC_PROD_STATUS_OBSOLETE=12;
   public final static int VALC_PROD_STATUS_END_OF_LINE=15;
   public final static int VALC_PROD_STATUS_WITHDRAWN=13;

   // PRODUCT GROUP OWNERSHIP RESTRICTION (PPGL)
   public final static int PPGL_PRODUCT_SOLD_WITHIN=1;
   /**
    * PPGL_PRODUCT_OWNED_BY is 0 and PPGL_PRODUCT_SOLD_WITHIN is 1, the reverse of their
    * declaration order.
    */
   public final static int PPGL_PRODUCT_OWNED_BY=0;
   

   // PRODUCT TYPE (VALT_PRODUCT_TYPE)
   public final static int VALC_PROD_TYPE_NORMAL=31;
   /**
    * Product type values (31 and 36 to 43) do not derive from VALT_PRODUCT_TYPE (20), and WARRANTY
    * (36) is numerically below SERVICE though declared later.
    */
   public final static int VALC_PROD_TYPE_SERVICE=37;
   public final static int VALC_PROD_TYPE_COUPON=38;
   public final static int VALC_PROD_TYPE_COLLECTIVE=39;
   public final static int VALC_PROD_TYPE_PSEUDO=40;
   public final static int VALC_PROD_TYPE_WARRANTY=36;
   public final static int VALC_PROD_TYPE_STRUCTURED=41;
   public final static int VALC_PROD_TYPE_NON_LISTED=42;
   public final static int VALC_PROD_TYPE_NEEDS_ANALYSIS=43;

   public final static int VALT_PRODUCT_TYPE=20;


   // UNIT OF SUPPLY (PUOS)
   public final static int PUOS_NORMAL_UNIT=0;
   public final static int PUOS_MIN_UNIT_OF_SUPPLY=1;
   public final static int PUOS_PREFERRED_UNIT=2;
   public final static int PUOS_MIN_AND_PREFERRED_UNIT=3;
   public final static int PUOS_SPLIT_PACK=4;


   // PRODUCT VALUE CODES (PRVC)
   public final static int PRVC_LALO=1;
   public final static int PRVC_HALO=2;
   public final static int PRVC_CAN_REFUND=4;
   public final static int PRVC_CAN_DISCOUNT=5;
   public final static int PRVC_COLOUR=10;
   public final static int PRVC_MODEL=15;
   public final static int PRVC_CAN_STAFF_DISCOUNT=16;
   public final static int PRVC_LOYALTY=17;


   public final static int PRVC_FUEL_GRADE=211;
   public final static int PRVC_KVI=212;

   public final static int PRVC_OWN_BRAND=213;
   public final static int PRVC_FUEL=215;


   // PRODUCT VALUE CODES (PRVC)
   public final static int PRVC_DISPLAY_TEXT_1=100;
   public final static int PRVC_DISPLAY_TEXT_2=101;
   public final static int PRVC_DISPLAY_TEXT_3=102;
   public final static int PRVC_DISPLAY_TEXT_4=103;
   public final static int PRVC_DISPLAY_TEXT_5=104;
   public final static int PRVC_DISPLAY_TEXT_6=105;
   public final static int PRVC_DISPLAY_TEXT_7=106;
   public final static int PRVC_DISPLAY_TEXT_8=107;
   public final static int PRVC_DISPLAY_TEXT_9=108;
   public final static int PRVC_DISPLAY_TEXT_10=109;
   public final static int PRVC_DISPLAY_TEXT_11=110;
   public final static int PRVC_DISPLAY_TEXT_12=111;
   public final static int PRVC_DISPLAY_TEXT_13=112;
   public final static int PRVC_DISPLAY_TEXT_14=113;
   public final static int PRVC_DISPLAY_TEXT_15=114;
   public final static int PRVC_DISPLAY_TEXT_16=115;
   public final static int PRVC_DISPLAY_TEXT_17=116;
   public final static int PRVC_DISPLAY_TEXT_18=117;
   public final static int PRVC_DISPLAY_TEXT_19=118;
   public final static int PRVC_DISPLAY_TEXT_20=119;
   public final static int PRVC_DISPLAY_TEXT_21=120;
   public final static int PRVC_DISPLAY_TEXT_22=121;
   public final static int PRVC_DISPLAY_TEXT_23=122;
   public final static int PRVC_DISPLAY_TEXT_24=123;
   public final static int PRVC_DISPLAY_TEXT_25=124;
   public final static int PRVC_DISPLAY_TEXT_26=125;
   public final static int PRVC_DISPLAY_TEXT_27=126;
   public final static int PRVC_DISPLAY_TEXT_28=127;
   public final static int PRVC_DISPLAY_TEXT_29=128;
   public final static int PRVC_DISPLAY_TEXT_30=129;
   public final static int PRVC_DISPLAY_TEXT_31=130;
   public final static int PRVC_DISPLAY_TEXT_32=131;
   public final static int PRVC_DISPLAY_TEXT_33=132;
   public final static int PRVC_DISPLAY_TEXT_34=133;
   public final static int PRVC_DISPLAY_TEXT_35=134;
   public final static int PRVC_DISPLAY_TEXT_36=135;
   public final static int PRVC_DISPLAY_TEXT_37=136;
   public final static int PRVC_DISPLAY_TEXT_38=137;
   public final static int PRVC_DISPLAY_TEXT_39=138;
   public final static int PRVC_DISPLAY_TEXT_40=139;
   public final static int PRVC_DISPLAY_TEXT_41=140;
   public final static int PRVC_DISPLAY_TEXT_42=141;
   public final static int PRVC_DISPLAY_TEXT_43=142;
   public final static int PRVC_DISPLAY_TEXT_44=143;
   public final static int PRVC_DISPLAY_TEXT_45=144;
   public final static int PRVC_DISPLAY_TEXT_46=145;
   public final static int PRVC_DISPLAY_TEXT_47=146;
   public final static int PRVC_DISPLAY_TEXT_48=147;
   public final static int PRVC_DISPLAY_TEXT_49=148;
   public final static int PRVC_DISPLAY_TEXT_50=149;
   public final static int PRVC_DISPLAY_TEXT_51=150;
   public final static int PRVC_DISPLAY_TEXT_52=151;
   public final static int PRVC_DISPLAY_TEXT_53=152;
   public final static int PRVC_DISPLAY_TEXT_54=153;
   public final static int PRVC_DISPLAY_TEXT_55=154;
   public final static int PRVC_DISPLAY_TEXT_56=155;
   public final static int PRVC_DISPLAY_TEXT_57=156;
   public final static int PRVC_DISPLAY_TEXT_58=157;
   public final static int PRVC_DISPLAY_TEXT_59=158;
   public final static int PRVC_DISPLAY_TEXT_60=159;
   public final static int PRVC_DISPLAY_TEXT_61=160;
   public final static int PRVC_DISPLAY_TEXT_62=161;
   public final static int PRVC_DISPLAY_TEXT_63=162;
   public final static int PRVC_DISPLAY_TEXT_64=163;
   public final static int PRVC_DISPLAY_TEXT_65=164;
   public final static int PRVC_DISPLAY_TEXT_66=165;
   public final static int PRVC_DISPLAY_TEXT_67=166;
   public final static int PRVC_DISPLAY_TEXT_68=167;
   public final static int PRVC_DISPLAY_TEXT_69=168;
   public final static int PRVC_DISPLAY_TEXT_70=169;
   public final static int PRVC_DISPLAY_TEXT_71=170;
   public final static int PRVC_DISPLAY_TEXT_72=171;
   public final static int PRVC_DISPLAY_TEXT_73=172;
   public final static int PRVC_DISPLAY_TEXT_74=173;
   public final static int PRVC_DISPLAY_TEXT_75=174;
   public final static int PRVC_DISPLAY_TEXT_76=175;
   public final static int PRVC_DISPLAY_TEXT_77=176;
   public final static int PRVC_DISPLAY_TEXT_78=177;
   public final static int PRVC_DISPLAY_TEXT_79=178;
   public final static int PRVC_DISPLAY_TEXT_80=179;
   public final static int PRVC_DISPLAY_TEXT_81=180;
   public final static int PRVC_DISPLAY_TEXT_82=181;
   public final static int PRVC_DISPLAY_TEXT_83=182;
   public final static int PRVC_DISPLAY_TEXT_84=183;
   public final static int PRVC_DISPLAY_TEXT_85=184;
   public final static int PRVC_DISPLAY_TEXT_86=185;
   public final static int PRVC_DISPLAY_TEXT_87=186;
   public final static int PRVC_DISPLAY_TEXT_88=187;
   public final static int PRVC_DISPLAY_TEXT_89=188;
   public final static int PRVC_DISPLAY_TEXT_90=189;
   public final static int PRVC_DISPLAY_TEXT_91=190;
   public final static int PRVC_DISPLAY_TEXT_92=191;
   public final static int PRVC_DISPLAY_TEXT_93=192;
   public final static int PRVC_DISPLAY_TEXT_94=193;
   public final static int PRVC_DISPLAY_TEXT_95=194;
   public final static int PRVC_DISPLAY_TEXT_96=195;
   public final static int PRVC_DISPLAY_TEXT_97=196;
   public final static int PRVC_DISPLAY_TEXT_98=197;
   public final static int PRVC_DISPLAY_TEXT_99=198;
   public final static int PRVC_DISPLAY_TEXT_100=199;


   public final static int PRVC_FRAME_GENDER=216;
   public final static int PRVC_FRAME_MATERIAL=217;
   public final static int PRVC_FRAME_MEASUREMENT_A=218;
   public final static int PRVC_FRAME_MEASUREMENT_B=219;
   public final static int PRVC_FRAME_MEASUREMENT_ED=220;
   public final static int PRVC_FRAME_MEASUREMENT_DBL=221;
   public final static int PRVC_FRAME_MEASUREMENT_TEMPLE=222;


   // PRODUCT TYPE RELATIONSHIP (PRTY)
   public final static int PRTY_PROD_TYPE_SOURCE=0;
   public final static int PRTY_PROD_TYPE_RELATIONSHIP=1;
   public final static int PRTY_PROD_TYPE_TARGET=2;


   /**
    * Every PRTY triple below follows code = (role + 1) * 1000 + group, where role is
    * PRTY_PROD_TYPE_SOURCE 0, RELATIONSHIP 1 or TARGET 2. For PRTY_PACKAGE_COMPONENT, 3010 / 1000
    * - 1 = 2 (TARGET) and 3010 % 1000 = 10 (package group). A new triple takes one unused group
    * number in all three thousands.
    */
   public final static int PRTY_KIT_HEADER=1001;
   public final static int PRTY_KIT_LINK=2001;
   public final static int PRTY_KIT_COMPONENT=3001;

   public final static int PRTY_SUPERCEDED_PRODUCT=1002;
   public final static int PRTY_SUPERCEDED_LINK=2002;
   public final static int PRTY_REPLACEMENT_PRODUCT=3002;

   public final static int PRTY_ADDITIONAL_HEADER=1007;
   public final static int PRTY_ADDITIONAL_PRODUCT_LINK=2007;
   public final static int PRTY_ADDITIONAL_PRODUCT=3007;


   /**
    * Declaration order here does not follow the scheme: PRTY_PRODUCT_WITH_ALTERNATIVES (1004) is
    * the header of this triple even though it is declared last.
    */
   public final static int PRTY_ALTERNATIVE_LINK=2004;
   public final static int PRTY_ALTERNATIVE_PRODUCT=3004;
   public final static int PRTY_PRODUCT_WITH_ALTERNATIVES=1004;

   /**
    * PRTY_STYLE_COMBINATION (3003) is the target of this triple and PRTY_STYLE_HEADER (1003) its
    * header, whatever the declaration order.
    */
   public final static int PRTY_STYLE_COMBINATION=3003;
   public final static int PRTY_STYLE_HEADER=1003;
   public final static int PRTY_STYLE_LINK=2003;

   public final static int PRTY_UPGRADEABLE_PRODUCT=1008;
   public final static int PRTY_UPGRADE_LINK=2008;
   public final static int PRTY_UPGRADE_PRODUCT=3008;

   public final static int PRTY_ADDITIONAL_PROD_HEADER_ON_APP_REQ=1009;
   public final static int PRTY_ADDITIONAL_PROD_LINK_ON_APP_REQ=2009;
   public final static int PRTY_ADDITIONAL_PROD_ON_APP_REQ=3009;

   public final static int PRTY_PACKAGE_HEADER=1010;
   public final static int PRTY_PACKAGE_RELATIONSHIP=2010;
   public final static int PRTY_PACKAGE_COMPONENT=3010;

   public final static int PRTY_STRUCTURED_PRODUCT=1011;
   public final static int PRTY_STRUCTURED_RELATIONSHIP=2011;
   public final static int PRTY_STRUCTURED_COMPONENT=3011;

   public final static int PRTY_RECIPE_HEADER=1012;
   public final static int PRTY_RECIPE_RELATIONSHIP=2012;
   public final static int PRTY_RECIPE_INGREDIENT=3012;
}
