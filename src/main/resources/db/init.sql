-- Creates the database and user that application.yml names.
CREATE DATABASE IF NOT EXISTS wms DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'wms'@'localhost' IDENTIFIED BY 'wms';
GRANT ALL PRIVILEGES ON wms.* TO 'wms'@'localhost';
-- 测试用库
CREATE DATABASE IF NOT EXISTS wms_test DEFAULT CHARACTER SET utf8mb4;
GRANT ALL PRIVILEGES ON wms_test.* TO 'wms'@'localhost';
FLUSH PRIVILEGES;
