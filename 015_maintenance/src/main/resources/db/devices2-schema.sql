-- Devices, the rest (struts-config-devices2.xml): the device class lookup of a device type lists the codes of
-- validation type 130 kept by the system client (900), as for every system type; the device classes seeded
-- without an org unit are the system client's. STAR reads the description from VALC_DESC.
UPDATE VALIDATION_CODE SET ORGU_ID = 900, VALC_DESC = IFNULL(VALC_DESC, VALC_DESCRIPTION)
 WHERE VALT_ID = 3000 AND ORGU_ID IS NULL;
