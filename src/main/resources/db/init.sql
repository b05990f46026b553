-- Creates the database and user that application.yml names.
CREATE DATABASE IF NOT EXISTS wms DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'wms'@'localhost' IDENTIFIED BY 'wms';
GRANT ALL PRIVILEGES ON wms.* TO 'wms'@'localhost';
FLUSH PRIVILEGES;
