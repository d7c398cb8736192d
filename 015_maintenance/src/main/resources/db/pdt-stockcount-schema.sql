-- Hand-held stock count (pdtStockCount*.do). The counts themselves use the STAR2 stock count tables,
-- locations and products of stockcount-schema.sql; this adds the hand-held as a device of store 0001,
-- found by the hardware id the device reads from its terminal id file (HHTID).
INSERT IGNORE INTO DEVICE (DEVC_ID, ORGU_ID, DEVC_CODE, DEVC_NAME, DEVC_HARDWARE_ID, DEVC_SHORT_DESC)
  VALUES (4701, 1, 'PDT4701', 'Hand-held 4701', 'PDT4701', 'PDT4701');
