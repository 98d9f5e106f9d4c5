-- Run at every start, after Hibernate has made the mapped tables; safe to run again.
-- Tables no entity maps, read and written by the native SQL of daoimpl.
CREATE TABLE IF NOT EXISTS configuration (description VARCHAR(100) PRIMARY KEY, bool_value TINYINT NOT NULL DEFAULT 0);
CREATE TABLE IF NOT EXISTS profitability_band (band_id VARCHAR(20) PRIMARY KEY, min_amt DECIMAL(14,2) NOT NULL, max_amt DECIMAL(14,2) NOT NULL);
CREATE TABLE IF NOT EXISTS tax_type (id INT AUTO_INCREMENT PRIMARY KEY, tax_name VARCHAR(100) NOT NULL UNIQUE);
INSERT IGNORE INTO configuration (description, bool_value) VALUES ('InvoiceEmailJob', 0), ('DocumentNotificationEmailJob', 0);
-- First rows: a branch, department and role for the first admin employee.
-- Login: admin@crm-mail.example / admin
INSERT IGNORE INTO branch_classification (id, type) VALUES (1, 'Metro'), (2, 'Urban');
INSERT IGNORE INTO branch (branch_id, name, shortcode, city, area, address, latitude, longitude, branch_classification_id, insert_by_user, update_by_user, is_deleted)
	VALUES ('1001', 'Head Office', 'HO', 'Pune', 'Central', 'Main Road', '18.52', '73.85', 1, 1, 1, 0);
INSERT IGNORE INTO main_department (id, main_dep_name, is_deleted) VALUES (1, 'Retail', 0);
INSERT IGNORE INTO department (id, dep_name, main_dep, insert_by_user, insert_time, update_by_user, update_time, is_deleted)
	VALUES (1, 'Retail Branch Vertical', 1, 1, NOW(), 1, NOW(), 0);
INSERT IGNORE INTO role (role_id, role_name, parent_id) VALUES (1, 'Admin', 'None'), (2, 'Compliance Manager', '1'),
	(3, 'Accounts Manager', '1'), (4, 'CAD Manager', '1'), (5, 'RETAIL ACCOUNTS HEAD', '1');
INSERT IGNORE INTO master_employee (emp_id, employee_id, first_name, middle_name, last_name, username, password, contact_no, branch_id, main_dep_id, depId, assigned_branch, rm_code, insert_by_user, insert_time, update_by_user, is_deleted)
	VALUES (1, 'HO0001', 'System', '', 'Admin', 'admin@crm-mail.example', '$2a$10$43P9de7o/rfc3C3m8J8d9OtKcW8iA1GLVaGsFEZ67fXXeoyGrpSIa', '9000000000', '1001', 1, 1, '1001', 'RM01', 1, NOW(), 1, 0);
INSERT IGNORE INTO employee_permission (masterEmployee_permission_id, masterEmployee_id, role_id) VALUES (1, 1, 1);
-- Rows of tables that the program reads and never writes.
INSERT IGNORE INTO segment (segment_id, name) VALUES (1, 'Services'), (2, 'Trading');
INSERT IGNORE INTO business_nature (id, name, segment_id) VALUES (1, 'Consulting', 1), (2, 'Retail Trade', 2);
INSERT IGNORE INTO document_category (cid, name) VALUES (1, 'KYC'), (2, 'Financials');
INSERT IGNORE INTO dashboard_items (id, name) VALUES (1, 'Invoices'), (2, 'Transactions');
INSERT IGNORE INTO permission (id) VALUES (1);
INSERT IGNORE INTO permission_type (id) VALUES (1);
INSERT IGNORE INTO type (id) VALUES (1);
INSERT IGNORE INTO fixed_deposit (id, deposit_amount, deposit_insurance, interest_payment, popularFDSchemes, roi, tenure, top_providers)
	VALUES (1, '10000', 'Up to 5 lakh', 'Quarterly', 'Regular FD', '7.0', '1-5 years', 'Bank');
INSERT IGNORE INTO profitability_band (band_id, min_amt, max_amt) VALUES ('B1', 0, 50000), ('B2', 50000.01, 200000), ('B3', 200000.01, 100000000);
INSERT IGNORE INTO tax_type (tax_name) VALUES ('GST'), ('TDS'), ('Income Tax'), ('Professional Tax'), ('Advance Tax');
