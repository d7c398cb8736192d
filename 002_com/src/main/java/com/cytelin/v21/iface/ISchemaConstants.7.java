package com.cytelin.v21.iface;

// Constant values for panel actions, pane types, declare types and payment types.
public interface ISchemaConstants {
    /**
     * Every field of an interface is implicitly public, static and final, so the repeated
     * modifiers change nothing, and any class that implements this interface can use these names
     * unqualified. Each value is a compile-time constant, so it is copied into every class that
     * reads it, and a changed value only takes effect there once those classes are recompiled. The
     * panel action codes share the 602 prefix: 60211 is 602 * 100 + 11. No two of them are equal,
     * which a switch over them needs, since duplicate case labels do not compile.
     */
    static final int VALC_PANEL_ACTION_TYPE_HKEY_DEPARTMENT_SALE = 60211;
	static final int VALC_PANEL_ACTION_TYPE_HKEY_FUNCTION_MOBILE_PHONES = 60210;
	static final int VALC_PANEL_ACTION_TYPE_HKEY_HOSPITALITY_PLU = 60213;
	static final int VALC_PANEL_ACTION_TYPE_HKEY_ITEM_NUMBER = 60212;
	static final int VALC_PANEL_ACTION_TYPE_HKEY_MUSIC_CARD = 60220;
	static final int VALC_PANEL_ACTION_TYPE_HKEY_PCNT_LINE_DISCOUNT = 60207;
	static final int VALC_PANEL_ACTION_TYPE_HKEY_PCNT_STAFF_DISCOUNT = 60206;
	static final int VALC_PANEL_ACTION_TYPE_HKEY_PCNT_TRANS_DISCOUNT = 60209;
	static final int VALC_PANEL_ACTION_TYPE_HKEY_PREPAYMENT_CUSTOMER_ORDER = 60221;
	static final int VALC_PANEL_ACTION_TYPE_HKEY_RED_PRICE = 60222;
	static final int VALC_PANEL_ACTION_TYPE_HKEY_PROMO_VALUE_DISCOUNT = 60208;
	static final int VALC_PANEL_ACTION_TYPE_HKEY_VALUE_TRANSACTION_DISCOUNT = 60217;
	static final int VALC_PANEL_ACTION_TYPE_HKEY_VOUCHER = 60214;
	static final int VALC_PANEL_ACTION_TYPE_HKEY_WARRANTY_REFUND = 60215;
	static final int VALC_PANEL_ACTION_TYPE_KEY_SET_SWITCH = 60219;
	static final int VALC_PANEL_ACTION_TYPE_KEYSTROKE = 60216;
	static final int VALC_PANEL_ACTION_TYPE_PANEL_CHANGE = 60202;
	static final int VALC_PANEL_ACTION_TYPE_PRODUCT_SALE = 60203;
	static final int VALC_PANEL_ACTION_TYPE_PANESTATE = 60204;
	/**
	 * Group types run from 1 to 4 and pane types from 1 to 2, so neither uses 0, the value an int
	 * field holds before it is assigned. These numbers also occur in other groups (1 is also
	 * PAYM_LOCAL_CASH and PANE_TYPE_MENU), so a bare value only has meaning together with the
	 * group it was read for.
	 */
	static final int PNGR_TYPE_LAYOUT = 4;
	static final int PNGR_TYPE_HOT_KEY = 3;
	static final int PNGR_TYPE_SOFT_KEY = 2;
	static final int PNGR_TYPE_SYSTEM = 1;
	static final int PANE_TYPE_ITEM = 2;
	static final int PANE_TYPE_MENU = 1;
	/**
	 * The payment codes are not in numeric order, and the declare-type block sits among them.
	 * Search by value before adding one, because a number reused under a second name would make
	 * both names compare equal.
	 */
	static final int PAYM_AMAZON = 228;
	static final int PAYM_AMEX_DEBIT = 217;
	static final int PAYM_GIFT_VOUCHER_BELGIAN_FRANC = 192;
	static final int PAYM_GIFT_VOUCHER_BERMUDA_DOLLAR = 201;
	static final int PAYM_GIFT_VOUCHER_CANADIAN_DOLLAR = 195;
	static final int PAYM_PERSONAL_CHEQUE_CANADA = 215;
	static final int PAYM_CARTO_BIANCO = 230;
	static final int PAYM_GIFT_VOUCHER_CYPRIOT_POUND = 199;
	static final int PAYM_GIFT_VOUCHER_CZECH_KORUNA = 200;
	/**
	 * Each declare-type code is this value times 100 plus a small index: 52001 is 520 * 100 + 1,
	 * and 52006 is 520 * 100 + 6.
	 */
	static final int VALT_DECLARE_TYPE = 520;
	static final int VALC_DECLARE_TYPE_IND_VALUES = 52005;
	static final int VALC_DECLARE_TYPE_QTY_CHECK = 52006;
	static final int VALC_DECLARE_TYPE_QTY_DENOM = 52002;
	static final int VALC_DECLARE_TYPE_QTY_VALUE = 52004;
	static final int VALC_DECLARE_TYPE_TOT_VALUE = 52001;
	static final int VALC_DECLARE_TYPE_VAL_DENOM = 52003;
	static final int PAYM_GIFT_VOUCHER_DEUTSCHE_MARK = 189;
	static final int PAYM_DISCOVER_DEBIT = 216;
	static final int PAYM_GIFT_VOUCHER_DUTCH_GUILDER = 190;
	static final int PAYM_GIFT_VOUCHER_FIXED_REFUND = 244;
	static final int PAYM_MASTERCARD_DEBIT = 184;
	static final int PAYM_UNKNOWN_CARD = 121;
	static final int PAYM_GIFT_VOUCHER_FRENCH_FRANC = 191;
	static final int PAYM_GENERIC_CREDIT_CARD = 213;
	static final int PAYM_GENERIC_DEBIT_CARD = 214;
	static final int PAYM_GIFT_VOUCHER_HONG_KONG_DOLLAR = 197;
	static final int PAYM_GIFT_VOUCHER_HUNGARIAN_FORINT = 204;
	static final int PAYM_GIFT_VOUCHER_INDIAN_RUPEE = 202;
	static final int PAYM_GIFT_VOUCHER_INDONESIA_RUPIAH = 211;
	static final int PAYM_INSURANCE_REPLACEMENT = 232;
	static final int PAYM_GIFT_VOUCHER_IRISH_PUNT = 193;
	static final int PAYM_JEWELLERY_ELITE_REVOLVING = 246;
	static final int PAYM_JEWELLERY_ELITE_3_MONTHS = 224;
	static final int PAYM_JEWELLERY_ELITE_6_MONTHS = 225;
	static final int PAYM_GIFT_VOUCHER_KORIAN_WON = 209;
	static final int PAYM_ACCOUNT = 50;
	static final int PAYM_ACCOUNT_IND = 219;
	static final int PAYM_GIFT_VOUCHER_MALAYSIAN_RINGGIT = 203;
	static final int PAYM_MALL_CERTIFICATE = 229;
	static final int PAYM_GIFT_VOUCHER_MALTESE_LIRA = 210;
	static final int PAYM_GE_MASTERCARD_BHS = 242;
	static final int PAYM_GE_MASTERCARD_BM = 236;
	static final int PAYM_GE_MASTERCARD_DP = 237;
	static final int PAYM_GE_MASTERCARD_EV = 238;
	static final int PAYM_GE_MASTERCARD_TM = 239;
	static final int PAYM_GE_MASTERCARD_TS = 240;
	static final int PAYM_GE_MASTERCARD_WL = 241;
	static final int PAYM_ACCOUNT_NATIONAL = 218;
	static final int PAYM_ACCOUNT_IND_NATIONAL = 220;
	static final int PAYM_PAYBACK_CARD = 231;
	static final int PAYM_GIFT_VOUCHER_PHILIPPINE_PESO = 207;
	static final int PAYM_GIFT_VOUCHER_POLISH_ZLOTY = 205;
	static final int PAYM_SPECIAL_PROMO_2 = 227;
	static final int PAYM_PRIVATE_LABEL_SPECIAL_PROMO = 226;
	static final int PAYM_PRIVATE_LABEL_12_MONTHS = 223;
	static final int PAYM_PRIVATE_LABEL_3_MONTHS = 221;
	static final int PAYM_PRIVATE_LABEL_6_MONTHS = 222;
	static final int PAYM_PRIVATE_LABEL_REVOLVING = 245;
	static final int PAYM_RECOVERY_NSF_PAYMENT = 247;
	static final int PAYM_GIFT_VOUCHER_SINGAPORE_DOLLAR = 206;
	static final int PAYM_GIFT_VOUCHER_SPANISH_PESETA = 194;
	static final int PAYM_GIFT_VOUCHER_SAUDI_RYAL = 198;
	static final int PAYM_GIFT_VOUCHER_SWISS_FRANC = 196;
	/**
	 * 10, 11 and 12 are also payment codes (10 is PAYM_DEUTSCHE_MARK), so a PYMT_TYPE value
	 * matches a PAYM_ constant by number only, not by meaning.
	 */
	static final int PYMT_TYPE_TENDER = 10;
	static final int PYMT_TYPE_CASHBACK = 12;
	static final int PYMT_TYPE_CHANGE = 11;
	static final int PAYM_GIFT_VOUCHER_THAILAND_BAHT = 208;
	static final int PAYM_GIFT_VOUCHER_TURKISH_LIRA = 212;
	static final int PAYM_GIFT_VOUCHER_VARIABLE_REFUND = 243;
	static final int PAYM_GIFT_VOUCHER_VARIABLE = 233;
	static final int PAYM_WAITROSE_COUPON = 234;
	static final int PAYM_WAITROSE_MARKETING_VOUCHER = 235;
	static final int PAYM_AMERICAN_EXPRESS_GIFT_CHEQUE = 69;
	static final int PAYM_AMEX = 35;
	static final int PAYM_AURORE_MANUEL = 111;
	static final int PAYM_AURORE = 110;
	static final int PAYM_CONNECT = 137;
	static final int PAYM_BRITISH_LEGION_CHEQUE = 68;
	static final int PAYM_CB_MANUEL = 113;
	static final int PAYM_CARTE_BANCAIRE = 112;
	static final int PAYM_EURO = 4;
	static final int PAYM_STERLING_CASH = 54;
	static final int PAYM_US_DOLLAR = 3;
	static final int PAYM_LOCAL_CASH = 1;
	static final int PAYM_CATERING_INT_CHARGE = 101;
	static final int PAYM_DELTA = 37;
	static final int PAYM_DEPOSIT = 55;
	static final int PAYM_DINERS_CLUB = 34;
	static final int PAYM_DISCOVER = 36;
	static final int PAYM_EC = 80;
	static final int PAYM_EASYPAY = 52;
	static final int PAYM_ELECTRON = 40;
	static final int PAYM_EMPLOYEE_CHARGE_ACCOUNT = 102;
	static final int PAYM_MAESTRO_INTERNATIONAL = 71;
	static final int PAYM_INVOICE = 51;
	static final int PAYM_JCB = 42;
	static final int PAYM_LASER = 73;
	static final int PAYM_MASTERCARD = 32;
	static final int PAYM_MONETA = 123;
	static final int PAYM_NEWS_COUPON = 66;
	static final int PAYM_QKK = 142;
	static final int PAYM_SHOPPING_CENTRE_GIFT_CHEQUE = 70;
	static final int PAYM_SOLO = 39;
	static final int PAYM_STERLING_TRAVELLERS = 47;
	static final int PAYM_SWITCH = 38;
	static final int PAYM_EURO_TRAVELLERS = 56;
	static final int PAYM_US_TRAVELLERS = 48;
	static final int PAYM_VISA_VOUCHER = 67;
	static final int PAYM_VISA = 33;
	static final int PAYM_BP = 95;
	static final int PAYM_BANCOMAT = 120;
	static final int PAYM_BUILDING_SOC_CHEQUE = 31;
	static final int PAYM_BUSINESS_CHEQUE = 30;
	static final int PAYM_COUPON = 49;
	static final int PAYM_CREDIT_CARD_POINTS = 186;
	static final int PAYM_CREDIT_NOTE = 43;
	static final int PAYM_DCI = 97;
	static final int PAYM_DIRECT_DEPOSIT = 124;
	static final int PAYM_GIFT_CARD_FIX_VALUE = 98;
	static final int PAYM_GIFT_VOUCHER = 45;
	static final int PAYM_GOVERNMENT_CHEQUE = 122;
	static final int PAYM_HO_CHEQUE = 44;
	static final int PAYM_IOU_ACCOUNT = 91;
	static final int PAYM_LOYALTY_CARD = 100;
	static final int PAYM_ANDMORE = 140;
	static final int PAYM_MANDS_SPEND_SAVE_FOOD = 180;
	static final int PAYM_MANDS_SPENDSAVE = 141;
	static final int PAYM_PERSONAL_CHEQUE = 29;
	static final int PAYM_TEXACO = 94;
	static final int PAYM_STORE_CARD = 41;
	static final int PAYM_ALTRO = 118;
	static final int PAYM_ALLSTAR = 96;
	static final int PAYM_BUONO_DENARO = 119;
	static final int PAYM_BUONO_FORNITORE = 114;
	static final int PAYM_BUONO_MERLONI = 115;
	static final int PAYM_BUONO_RINASCENTE = 116;
	static final int PAYM_CHARITY_VOUCHER = 72;
	static final int PAYM_CREDIT_AGREEMENT = 53;
	static final int PAYM_PROMOSHOPPING10 = 134;
	static final int PAYM_PROMOSHOPPING1 = 125;
	static final int PAYM_PROMOSHOPPING2 = 126;
	static final int PAYM_PROMOSHOPPING3 = 127;
	static final int PAYM_PROMOSHOPPING4 = 128;
	static final int PAYM_PROMOSHOPPING5 = 129;
	static final int PAYM_PROMOSHOPPING6 = 130;
	static final int PAYM_PROMOSHOPPING7 = 131;
	static final int PAYM_PROMOSHOPPING8 = 132;
	static final int PAYM_PROMOSHOPPING9 = 133;
	static final int PAYM_PROMOSHOPPING = 117;
	/**
	 * The hundred voucher codes from 1000 to 1099 carry their own value in their names, so
	 * changing a value without renaming leaves the name showing a different number. They lie above
	 * every other payment code here, the highest of which is 247.
	 */
	static final int PAYM_VOUCHER_1000 = 1000;
	static final int PAYM_VOUCHER_1001 = 1001;
	static final int PAYM_VOUCHER_1002 = 1002;
	static final int PAYM_VOUCHER_1003 = 1003;
	static final int PAYM_VOUCHER_1004 = 1004;
	static final int PAYM_VOUCHER_1005 = 1005;
	static final int PAYM_VOUCHER_1006 = 1006;
	static final int PAYM_VOUCHER_1007 = 1007;
	static final int PAYM_VOUCHER_1008 = 1008;
	static final int PAYM_VOUCHER_1009 = 1009;
	static final int PAYM_VOUCHER_1010 = 1010;
	static final int PAYM_VOUCHER_1011 = 1011;
	static final int PAYM_VOUCHER_1012 = 1012;
	static final int PAYM_VOUCHER_1013 = 1013;
	static final int PAYM_VOUCHER_1014 = 1014;
	static final int PAYM_VOUCHER_1015 = 1015;
	static final int PAYM_VOUCHER_1016 = 1016;
	static final int PAYM_VOUCHER_1017 = 1017;
	static final int PAYM_VOUCHER_1018 = 1018;
	static final int PAYM_VOUCHER_1019 = 1019;
	static final int PAYM_VOUCHER_1020 = 1020;
	static final int PAYM_VOUCHER_1021 = 1021;
	static final int PAYM_VOUCHER_1022 = 1022;
	static final int PAYM_VOUCHER_1023 = 1023;
	static final int PAYM_VOUCHER_1024 = 1024;
	static final int PAYM_VOUCHER_1025 = 1025;
	static final int PAYM_VOUCHER_1026 = 1026;
	static final int PAYM_VOUCHER_1027 = 1027;
	static final int PAYM_VOUCHER_1028 = 1028;
	static final int PAYM_VOUCHER_1029 = 1029;
	static final int PAYM_VOUCHER_1030 = 1030;
	static final int PAYM_VOUCHER_1031 = 1031;
	static final int PAYM_VOUCHER_1032 = 1032;
	static final int PAYM_VOUCHER_1033 = 1033;
	static final int PAYM_VOUCHER_1034 = 1034;
	static final int PAYM_VOUCHER_1035 = 1035;
	static final int PAYM_VOUCHER_1036 = 1036;
	static final int PAYM_VOUCHER_1037 = 1037;
	static final int PAYM_VOUCHER_1038 = 1038;
	static final int PAYM_VOUCHER_1039 = 1039;
	static final int PAYM_VOUCHER_1040 = 1040;
	static final int PAYM_VOUCHER_1041 = 1041;
	static final int PAYM_VOUCHER_1042 = 1042;
	static final int PAYM_VOUCHER_1043 = 1043;
	static final int PAYM_VOUCHER_1044 = 1044;
	static final int PAYM_VOUCHER_1045 = 1045;
	static final int PAYM_VOUCHER_1046 = 1046;
	static final int PAYM_VOUCHER_1047 = 1047;
	static final int PAYM_VOUCHER_1048 = 1048;
	static final int PAYM_VOUCHER_1049 = 1049;
	static final int PAYM_VOUCHER_1050 = 1050;
	static final int PAYM_VOUCHER_1051 = 1051;
	static final int PAYM_VOUCHER_1052 = 1052;
	static final int PAYM_VOUCHER_1053 = 1053;
	static final int PAYM_VOUCHER_1054 = 1054;
	static final int PAYM_VOUCHER_1055 = 1055;
	static final int PAYM_VOUCHER_1056 = 1056;
	static final int PAYM_VOUCHER_1057 = 1057;
	static final int PAYM_VOUCHER_1058 = 1058;
	static final int PAYM_VOUCHER_1059 = 1059;
	static final int PAYM_VOUCHER_1060 = 1060;
	static final int PAYM_VOUCHER_1061 = 1061;
	static final int PAYM_VOUCHER_1062 = 1062;
	static final int PAYM_VOUCHER_1063 = 1063;
	static final int PAYM_VOUCHER_1064 = 1064;
	static final int PAYM_VOUCHER_1065 = 1065;
	static final int PAYM_VOUCHER_1066 = 1066;
	static final int PAYM_VOUCHER_1067 = 1067;
	static final int PAYM_VOUCHER_1068 = 1068;
	static final int PAYM_VOUCHER_1069 = 1069;
	static final int PAYM_VOUCHER_1070 = 1070;
	static final int PAYM_VOUCHER_1071 = 1071;
	static final int PAYM_VOUCHER_1072 = 1072;
	static final int PAYM_VOUCHER_1073 = 1073;
	static final int PAYM_VOUCHER_1074 = 1074;
	static final int PAYM_VOUCHER_1075 = 1075;
	static final int PAYM_VOUCHER_1076 = 1076;
	static final int PAYM_VOUCHER_1077 = 1077;
	static final int PAYM_VOUCHER_1078 = 1078;
	static final int PAYM_VOUCHER_1079 = 1079;
	static final int PAYM_VOUCHER_1080 = 1080;
	static final int PAYM_VOUCHER_1081 = 1081;
	static final int PAYM_VOUCHER_1082 = 1082;
	static final int PAYM_VOUCHER_1083 = 1083;
	static final int PAYM_VOUCHER_1084 = 1084;
	static final int PAYM_VOUCHER_1085 = 1085;
	static final int PAYM_VOUCHER_1086 = 1086;
	static final int PAYM_VOUCHER_1087 = 1087;
	static final int PAYM_VOUCHER_1088 = 1088;
	static final int PAYM_VOUCHER_1089 = 1089;
	static final int PAYM_VOUCHER_1090 = 1090;
	static final int PAYM_VOUCHER_1091 = 1091;
	static final int PAYM_VOUCHER_1092 = 1092;
	static final int PAYM_VOUCHER_1093 = 1093;
	static final int PAYM_VOUCHER_1094 = 1094;
	static final int PAYM_VOUCHER_1095 = 1095;
	static final int PAYM_VOUCHER_1096 = 1096;
	static final int PAYM_VOUCHER_1097 = 1097;
	static final int PAYM_VOUCHER_1098 = 1098;
	static final int PAYM_VOUCHER_1099 = 1099;
	static final int PAYM_LOYALTY_GV = 104;
	static final int PAYM_LUNCHEON_VOUCHER_EXT = 109;
	static final int PAYM_ADAC = 175;
	static final int PAYM_AUSTRALIAN_DOLLAR = 143;
	static final int PAYM_CREDIT_VOUCHER_CHANNEL_ISLES = 145;
	static final int PAYM_GIFT_VOUCHER_CHANNEL_ISLES = 147;
	static final int PAYM_CHINESE_YUAN_RENMINBI = 179;
	static final int PAYM_EBT_FOOD_STAMP = 136;
	static final int PAYM_EBT_CASH = 135;
	static final int PAYM_GIFT_VOUCHER_EURO = 146;
	static final int PAYM_FOOD_STAMP = 188;
	static final int PAYM_HONG_KONG_DOLLAR = 144;
	static final int PAYM_HK_TRAVELLERS = 154;
	static final int PAYM_INTEREST_FREE_LOAN = 170;
	static final int PAYM_LRG = 157;
	static final int PAYM_GIFT_VOUCHER_LEGACY_EURO = 149;
	static final int PAYM_GIFT_VOUCHER_LEGACY = 148;
	static final int PAYM_LOST_CHANGE = 158;
	static final int PAYM_MANDS_LOAN_CHANNEL_ISLANDS = 183;
	static final int PAYM_MANDS_SPEND_SAVE_GM = 181;
	static final int PAYM_MANDS_SPEND_PERCENT_OFF = 182;
	static final int PAYM_MOBILE_CARD_PAYMENT = 177;
	static final int PAYM_NOR_TRAVELLERS = 153;
	static final int PAYM_PERSONAL_LOAN_200 = 167;
	static final int PAYM_PERSONAL_LOAN_210 = 168;
	static final int PAYM_PERSONAL_LOAN_220 = 169;
	static final int PAYM_ROUNDING = 176;
	static final int PAYM_SINGAPORE_DOLLAR = 178;
	static final int PAYM_BOTTLE_TOP = 165;
	static final int PAYM_BUDGET_CARD = 161;
	static final int PAYM_CANADIAN_DOLLAR = 22;
	static final int PAYM_CAN_TRAVELLERS = 151;
	static final int PAYM_CHARGE_CARD = 155;
	static final int PAYM_CREASEY = 156;
	static final int PAYM_CREDIT_VOUCHER = 138;
	static final int PAYM_DANISH_KRONE = 18;
	static final int PAYM_DEUTSCHE_MARK = 10;
	static final int PAYM_GV_NO_BARCODE = 103;
	static final int PAYM_GUATEMALAN_QUETZAL = 164;
	static final int PAYM_HD_VOUCHER = 185;
	static final int PAYM_JLP_BUSINESS_CARD = 89;
	static final int PAYM_JAPANESE_YEN = 2;
	static final int PAYM_YEN_TRAVELLERS = 174;
	static final int PAYM_KARSTADTKLUB = 108;
	static final int PAYM_LEGACY_CREDIT_VOUCHER = 139;
	static final int PAYM_LOAN_PAYMENT = 163;
	static final int PAYM_MAXOL = 92;
	static final int PAYM_MXN_PESO = 171;
	static final int PAYM_MXN_TRAVELLERS = 172;
	static final int PAYM_MORGAN = 93;
	static final int PAYM_NZ_DOLLAR = 173;
	static final int PAYM_NORWEGIAN_KRONE = 106;
	static final int PAYM_SWEDISH_KRONE = 17;
	static final int PAYM_SWISS_FRANC = 105;
	static final int PAYM_SWISS_TRAVELLERS = 152;
	static final int PAYM_TENGELMANN = 107;
	static final int PAYM_GIFT_CARD_VAR_VALUE = 99;
	static final int PAYM_VISA_DEBIT = 159;
	static final int PAYM_WAITROSE_MASTERCARD = 90;
	static final int PAYM_WALGREENS_WCARD = 187;
	static final int PAYM_LOTTERY_WINNINGS = 166;
	static final int PAYM_ANDMORE_BONUS_POINTS_VOUCHER = 162;
	static final int PAYM_ANDMORE_BONUS_VOUCHER = 160;
	static final int PAYM_AUS_TRAVELLERS = 150;
	static final int PAYM_CAR_PARK_VOUCHER = 60;
	static final int PAYM_CLIENT_COUPON = 61;
	static final int PAYM_LUNCHEON_VOUCHER = 59;
	static final int PAYM_MILK_TOKEN = 63;
	static final int PAYM_PETTY_CASH_VOUCHER = 64;
	static final int PAYM_POSTAL_ORDER = 58;
	static final int PAYM_SAVINGS_STAMPS = 65;
	static final int PAYM_STYLE_CARD = 57;
	static final int PAYM_SUPPLIER_COUPON = 62;
	/**
	 * 0 is also the default of an int field that was never assigned, so an unset field reads the
	 * same as one set to this value.
	 */
	static final int PYMT_OLA_BY_TERMINAL = 0;
}
