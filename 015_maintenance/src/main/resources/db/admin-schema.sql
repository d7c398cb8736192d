-- Debug and admin (M15): the Admin entries of the MANAGER menus (store 1000, central 2000).
-- Runs after star-schema.sql; keys 1850-1869 are this file's.
INSERT IGNORE INTO MENU_FUNCTION (MENF_ID, MENF_NAME, MENF_DESC, MENF_ACTION_URL) VALUES
  (1850, 'log4jAdmin', 'Log levels', '/log4jAdmin.do');
INSERT IGNORE INTO MENU_NODE (MENU_ID, MENU_NAME, MENU_TITLE, MENF_ID, MENU_DISPLAY_TEXT) VALUES
  (1850, 'menu.store.admin', 'menu.store.admin', NULL, 'Admin'),
  (1851, 'menu.store.admin.log4j', 'menu.store.admin.log4j', 1850, 'Log levels'),
  (1860, 'menu.central.admin', 'menu.central.admin', NULL, 'Admin'),
  (1861, 'menu.central.admin.log4j', 'menu.central.admin.log4j', 1850, 'Log levels');
INSERT IGNORE INTO MENU_LINK (MENU_ID_FROM, MENU_ID_TO, MENL_SEQUENCE_NO) VALUES
  (1000, 1850, 90), (1850, 1851, 1),
  (2000, 1860, 90), (1860, 1861, 1);
