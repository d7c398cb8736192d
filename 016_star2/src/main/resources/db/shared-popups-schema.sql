-- STAR2 shared popup searches: seed rows that need the validation types of payments-schema.sql.
-- Validation code popups of a payment media: auto reconcile (530), banking method (540: 54001 store, 54002 head
-- office, as PAYMENT_MEDIA.PAYM_BANK_METH_CONST), payment group (615), for store 0001; the auto reconcile and banking
-- method codes are the system client's, where the data import also looks them up.
INSERT IGNORE INTO VALIDATION_CODE (VALC_ID, VALT_ID, VALC_CODE, VALC_DESCRIPTION, VALC_SEQ_NO, VALC_CONST, ORGU_ID) VALUES
    (3101, 2704, 'AUTO', 'Reconcile automatically', 1, 53001, 900), (3102, 2704, 'MANUAL', 'Reconcile by hand', 2, 53002, 900),
    (3103, 2705, 'STORE', 'Banked by the store', 1, 54001, 900), (3104, 2705, 'HO', 'Banked by head office', 2, 54002, 900),
    (3105, 2703, 'CASH', 'Cash', 1, 61501, 1), (3106, 2703, 'CARD', 'Cards', 2, 61502, 1);
