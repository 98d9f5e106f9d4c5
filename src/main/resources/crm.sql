-- Run at every start, after Hibernate has made the mapped tables; safe to run again.
-- Tables no entity maps, read and written by the native SQL of daoimpl.
CREATE TABLE IF NOT EXISTS configuration (description VARCHAR(100) PRIMARY KEY, bool_value TINYINT NOT NULL DEFAULT 0);
CREATE TABLE IF NOT EXISTS profitability_band (band_id VARCHAR(20) PRIMARY KEY, min_amt DECIMAL(14,2) NOT NULL, max_amt DECIMAL(14,2) NOT NULL);
CREATE TABLE IF NOT EXISTS tax_type (id INT AUTO_INCREMENT PRIMARY KEY, tax_name VARCHAR(100) NOT NULL UNIQUE);
INSERT IGNORE INTO configuration (description, bool_value) VALUES ('InvoiceEmailJob', 0), ('DocumentNotificationEmailJob', 0);
