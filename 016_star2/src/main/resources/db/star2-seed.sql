-- STAR2 back office: the rows its jobs need to start with. Load after star2-schema.sql.

INSERT IGNORE INTO SEQUENCES (SEQ_NAME, SEQ_VALUE, SEQ_INCREMENT) VALUES ('FLIGHT_SEQ', 1000, 1), ('AIRPORT_SEQ', 1000, 1);

-- Flight status codes (validation type 77): 77000 is the status a new flight starts with.
INSERT IGNORE INTO VALIDATION_TYPE (VALT_ID, VALT_CONST, VALT_DESCRIPTION) VALUES (77, 77, 'Flight status');
INSERT IGNORE INTO VALIDATION_CODE (VALC_ID, VALT_ID, VALC_CODE, VALC_DESCRIPTION, VALC_SEQ_NO, VALC_CONST)
    VALUES (77000, 77, 'ACTIVE', 'Active', 1, 77000), (77001, 77, 'INACTIVE', 'Inactive', 2, 77001);

INSERT IGNORE INTO AIRPORT (AIRP_ID, AIRP_CODE, AIRP_NAME) VALUES (1, 'LHR', 'London Heathrow'), (2, 'JFK', 'New York JFK');
