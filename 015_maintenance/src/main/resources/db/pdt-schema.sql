-- Hand-held (PDT) logon of the STAR back office: what the user authentication check reads.
-- Loaded after 013_star/src/main/resources/db/star-schema.sql.
CREATE OR REPLACE VIEW USER_ROLE AS SELECT ROLE_ID, ROLE_CODE, ROLE_NAME FROM ROLE;
ALTER TABLE APP_USER_ROLE_LINK ADD COLUMN IF NOT EXISTS LCOUNT DECIMAL(9,0) DEFAULT 1;

-- The hand-held user: login "9", password "9999" (the hand-held takes at most six characters for
-- each). Stored as plain text like MANAGER's; the first logon replaces it by its encrypted form. The
-- hand-held logon needs exactly one store: store 0001.
INSERT IGNORE INTO PERSON (PERS_ID, PERS_CODE, PERS_KNOWN_AS, PERS_SURNAME, PERS_FORENAME, PERS_CREATED)
    VALUES (2, '9', 'Hand-held', 'Assistant', 'Store', CURRENT_TIMESTAMP);
INSERT IGNORE INTO APPLICATION_USER (AUSR_ID, PERS_ID, AUSR_LOGIN_NAME, AUSR_PASSWORD, LNGT_ID, AUSR_COUNTRY_CODE, MENU_ID)
    VALUES (2, 2, '9', '9999', 1, 'GB', 1);
INSERT IGNORE INTO APP_USER_ORGU_LINK (AUSR_ID, ORGU_ID, AUOL_PREF_ORGU) VALUES (2, 1, TRUE);
INSERT IGNORE INTO APP_USER_ROLE_LINK (AUSR_ID, ROLE_ID) VALUES (2, 1);
