-- Data distribution tools and admin (idempotent).
-- build_info (lower case, as the task names it): the Ant task DatabaseBuildControl keeps, per script
-- name (stage), the modification time of the script it last ran; its nested tasks run again only
-- when the script is newer.
CREATE TABLE IF NOT EXISTS build_info (
  stage_name VARCHAR(255) NOT NULL PRIMARY KEY,
  build_time BIGINT NOT NULL
);
