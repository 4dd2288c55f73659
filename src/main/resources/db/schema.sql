-- Schema of the data layer: the main database vyom_pod and the replica databases vyom_demand and
-- vyom_refer. db/mariadb.sh loads it; tables are created only when missing.

CREATE DATABASE IF NOT EXISTS vyom_pod;
CREATE DATABASE IF NOT EXISTS vyom_demand;
CREATE DATABASE IF NOT EXISTS vyom_refer;

USE vyom_pod;

CREATE TABLE IF NOT EXISTS revinfo (
  rev INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  revtstmp BIGINT
);

CREATE TABLE IF NOT EXISTS office_location_details (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  is_active BIT(1) NOT NULL,
  created_date BIGINT NOT NULL,
  last_updated_date BIGINT NOT NULL,
  delete_date BIGINT,
  office_name VARCHAR(255),
  pin_code INT,
  state_code VARCHAR(16),
  city VARCHAR(255),
  address TEXT,
  poc_name VARCHAR(255),
  poc_contact_number VARCHAR(32),
  agent_phone_number VARCHAR(32)
);

CREATE TABLE IF NOT EXISTS epod_document (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  is_active BIT(1) NOT NULL,
  created_date BIGINT NOT NULL,
  last_updated_date BIGINT NOT NULL,
  delete_date BIGINT,
  document_status INT,
  document_url VARCHAR(1024),
  document_thumbnail_url VARCHAR(1024)
);

CREATE TABLE IF NOT EXISTS epod_document_aud (
  id BIGINT NOT NULL,
  rev INT NOT NULL,
  revtype TINYINT,
  document_status INT,
  document_url VARCHAR(1024),
  document_thumbnail_url VARCHAR(1024),
  PRIMARY KEY (id, rev)
);

CREATE TABLE IF NOT EXISTS proof_of_delivery (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  is_active BIT(1) NOT NULL,
  created_date BIGINT NOT NULL,
  last_updated_date BIGINT NOT NULL,
  delete_date BIGINT,
  client_delivery_id BIGINT NOT NULL,
  shipment_id BIGINT,
  charges_revision_count INT,
  consignee_approved BIT(1),
  consignor_approved BIT(1),
  demand_charge_approved INT,
  supply_charge_approved INT,
  delivered_to_consignee BIT(1),
  status INT NOT NULL,
  detention_duration BIGINT,
  status_update_date BIGINT NOT NULL,
  physical_status_update_timestamp BIGINT NOT NULL,
  digital_status_update_timestamp BIGINT NOT NULL,
  epod_document_id BIGINT,
  physical_pod_status INT,
  digital_pod_status INT,
  rpod_id BIGINT
);

CREATE TABLE IF NOT EXISTS proof_of_delivery_aud (
  id BIGINT NOT NULL,
  rev INT NOT NULL,
  revtype TINYINT,
  client_delivery_id BIGINT,
  shipment_id BIGINT,
  charges_revision_count INT,
  consignee_approved BIT(1),
  consignor_approved BIT(1),
  demand_charge_approved INT,
  supply_charge_approved INT,
  delivered_to_consignee BIT(1),
  status INT,
  detention_duration BIGINT,
  status_update_date BIGINT,
  physical_status_update_timestamp BIGINT,
  digital_status_update_timestamp BIGINT,
  epod_document_id BIGINT,
  physical_pod_status INT,
  digital_pod_status INT,
  PRIMARY KEY (id, rev)
);

CREATE TABLE IF NOT EXISTS balance_amount_reconciliation_entry (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  is_active BIT(1) NOT NULL,
  created_date BIGINT NOT NULL,
  last_updated_date BIGINT NOT NULL,
  delete_date BIGINT,
  proof_of_delivery_id BIGINT,
  description VARCHAR(255) NOT NULL,
  amount INT NOT NULL,
  count INT NOT NULL,
  unit INT,
  approved BIT(1),
  amount_reporting_authority VARCHAR(32) NOT NULL,
  reconciliation_type_id INT NOT NULL,
  revision INT,
  UNIQUE KEY (description, proof_of_delivery_id, revision),
  KEY (proof_of_delivery_id)
);

CREATE TABLE IF NOT EXISTS balance_amount_reconciliation_entry_aud (
  id BIGINT NOT NULL,
  rev INT NOT NULL,
  revtype TINYINT,
  proof_of_delivery_id BIGINT,
  description VARCHAR(255),
  amount INT,
  count INT,
  unit INT,
  approved BIT(1),
  amount_reporting_authority VARCHAR(32),
  reconciliation_type_id INT,
  revision INT,
  PRIMARY KEY (id, rev)
);

CREATE TABLE IF NOT EXISTS proof_of_delivery_image (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  is_active BIT(1) NOT NULL,
  created_date BIGINT NOT NULL,
  last_updated_date BIGINT NOT NULL,
  delete_date BIGINT,
  proof_of_delivery_id BIGINT,
  image_type_id INT NOT NULL,
  sub_type INT,
  description VARCHAR(255),
  secure_image_url VARCHAR(1024) NOT NULL,
  thumbnail_url VARCHAR(1024),
  source VARCHAR(16),
  KEY (proof_of_delivery_id)
);

CREATE TABLE IF NOT EXISTS proof_of_delivery_image_aud (
  id BIGINT NOT NULL,
  rev INT NOT NULL,
  revtype TINYINT,
  proof_of_delivery_id BIGINT,
  image_type_id INT,
  sub_type INT,
  description VARCHAR(255),
  secure_image_url VARCHAR(1024),
  thumbnail_url VARCHAR(1024),
  source VARCHAR(16),
  PRIMARY KEY (id, rev)
);

CREATE TABLE IF NOT EXISTS courier_detail (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  is_active BIT(1) NOT NULL,
  created_date BIGINT NOT NULL,
  last_updated_date BIGINT NOT NULL,
  delete_date BIGINT,
  received_date BIGINT,
  sent_date BIGINT,
  received_by VARCHAR(255),
  sent_by VARCHAR(255),
  courier_id VARCHAR(255),
  courier_vendor VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS courier_detail_aud (
  id BIGINT NOT NULL,
  rev INT NOT NULL,
  revtype TINYINT,
  received_date BIGINT,
  sent_date BIGINT,
  received_by VARCHAR(255),
  sent_by VARCHAR(255),
  courier_id VARCHAR(255),
  courier_vendor VARCHAR(255),
  PRIMARY KEY (id, rev)
);

CREATE TABLE IF NOT EXISTS courier_to_vyom_pod (
  proof_of_delivery_id BIGINT NOT NULL PRIMARY KEY,
  courier_detail_id BIGINT
);

CREATE TABLE IF NOT EXISTS courier_to_consignee_pod (
  proof_of_delivery_id BIGINT NOT NULL PRIMARY KEY,
  courier_detail_id BIGINT
);

CREATE TABLE IF NOT EXISTS courier_to_ho_pod (
  proof_of_delivery_id BIGINT NOT NULL PRIMARY KEY,
  courier_detail_id BIGINT
);

CREATE TABLE IF NOT EXISTS pod_submission (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  type VARCHAR(32),
  person_name VARCHAR(255),
  phone_number VARCHAR(32)
);

CREATE TABLE IF NOT EXISTS pod_submission_pod (
  proof_of_delivery_id BIGINT NOT NULL PRIMARY KEY,
  pod_submission_id BIGINT
);

CREATE TABLE IF NOT EXISTS deps (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  is_active BIT(1) NOT NULL,
  created_date BIGINT NOT NULL,
  last_updated_date BIGINT NOT NULL,
  delete_date BIGINT,
  proof_of_delivery_id BIGINT,
  deps_type INT,
  count INT NOT NULL,
  unit INT,
  amount INT NOT NULL,
  revision INT NOT NULL
);

CREATE TABLE IF NOT EXISTS deps_aud (
  id BIGINT NOT NULL,
  rev INT NOT NULL,
  revtype TINYINT,
  proof_of_delivery_id BIGINT,
  deps_type INT,
  count INT,
  unit INT,
  amount INT,
  revision INT,
  PRIMARY KEY (id, rev)
);

CREATE TABLE IF NOT EXISTS deps_reconciliation_entry (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  is_active BIT(1) NOT NULL,
  created_date BIGINT NOT NULL,
  last_updated_date BIGINT NOT NULL,
  delete_date BIGINT,
  proof_of_delivery_id BIGINT,
  deps_type VARCHAR(16) NOT NULL,
  no_of_units INT NOT NULL,
  unit VARCHAR(16),
  amount INT NOT NULL,
  revision INT NOT NULL
);

CREATE TABLE IF NOT EXISTS deps_reconciliation_entry_aud (
  id BIGINT NOT NULL,
  rev INT NOT NULL,
  revtype TINYINT,
  proof_of_delivery_id BIGINT,
  deps_type VARCHAR(16),
  no_of_units INT,
  unit VARCHAR(16),
  amount INT,
  revision INT,
  PRIMARY KEY (id, rev)
);

CREATE TABLE IF NOT EXISTS reconciliation_approval_authorization (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  is_active BIT(1) NOT NULL,
  created_date BIGINT NOT NULL,
  last_updated_date BIGINT NOT NULL,
  delete_date BIGINT,
  reporting_authority VARCHAR(32) NOT NULL,
  approving_authority VARCHAR(32) NOT NULL,
  UNIQUE KEY unique_key (reporting_authority, approving_authority)
);

CREATE TABLE IF NOT EXISTS user (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  is_active BIT(1) NOT NULL,
  created_date BIGINT NOT NULL,
  last_updated_date BIGINT NOT NULL,
  delete_date BIGINT,
  authorization_token VARCHAR(255) NOT NULL,
  KEY authorization_index (authorization_token)
);

CREATE TABLE IF NOT EXISTS user_aud (
  id BIGINT NOT NULL,
  rev INT NOT NULL,
  revtype TINYINT,
  is_active BIT(1),
  authorization_token VARCHAR(255),
  PRIMARY KEY (id, rev)
);

CREATE TABLE IF NOT EXISTS user_role (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  is_active BIT(1) NOT NULL,
  created_date BIGINT NOT NULL,
  last_updated_date BIGINT NOT NULL,
  delete_date BIGINT,
  user_id BIGINT,
  user_role VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS user_role_aud (
  id BIGINT NOT NULL,
  rev INT NOT NULL,
  revtype TINYINT,
  PRIMARY KEY (id, rev)
);

-- Report tables

CREATE TABLE IF NOT EXISTS user_mapping (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  system VARCHAR(16),
  user_id INT,
  name VARCHAR(255),
  phone_number VARCHAR(32),
  tsm_id INT,
  referred_via VARCHAR(16),
  referred_via_id INT,
  referred_via_phone_number VARCHAR(32),
  referred_via_code VARCHAR(64),
  fos_id INT,
  tsm_code VARCHAR(64),
  rm_id INT,
  rm_code VARCHAR(64),
  created_date BIGINT,
  verification_date BIGINT,
  user_type VARCHAR(16)
);

CREATE TABLE IF NOT EXISTS completed_trip (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  demand_id BIGINT,
  demand_user_id INT,
  supply_user_id INT,
  demand_value INT,
  completion_time BIGINT,
  supply_value INT
);

CREATE TABLE IF NOT EXISTS demand_user_trip_detail (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  user_id INT,
  loads_posted_today INT,
  loads_posted_current_month INT,
  trips_last_n_days INT,
  loads_posted_current_year INT,
  first_trip_completion_time BIGINT,
  first_trip_demand_id BIGINT
);

CREATE TABLE IF NOT EXISTS supply_user_trip_detail (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  user_id INT,
  first_trip_completion_time BIGINT,
  trips_last_n_days INT,
  loads_accepted_today INT,
  loads_accepted_mtd INT,
  loads_accepted_ytd INT,
  loads_fulfilled_today INT,
  loads_fulfilled_mtd INT,
  loads_fulfilled_ytd INT,
  value_today INT,
  value_mtd INT,
  value_ytd INT,
  first_trip_demand_id BIGINT
);

CREATE TABLE IF NOT EXISTS tsm (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  phone_number VARCHAR(32),
  latitude DOUBLE,
  longitude DOUBLE
);

CREATE TABLE IF NOT EXISTS fos (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS rm (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS configuration (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  config_key VARCHAR(255),
  value VARCHAR(1024)
);

-- Courier tracking

CREATE TABLE IF NOT EXISTS tracking_request (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  vendor VARCHAR(32),
  docket_number VARCHAR(64),
  is_active BIT(1)
);

CREATE TABLE IF NOT EXISTS tracking_activity (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY
);

-- Replica: demand

USE vyom_demand;

CREATE TABLE IF NOT EXISTS user (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(255),
  phone_number VARCHAR(32),
  latitude DECIMAL(10, 6),
  longitude DECIMAL(10, 6),
  rating DECIMAL(3, 1),
  app_version INT,
  created_date BIGINT
);

CREATE TABLE IF NOT EXISTS price (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  vyom_rate INT
);

CREATE TABLE IF NOT EXISTS demand (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  user_id INT,
  price_id INT,
  demand_status_id INT,
  created_date BIGINT,
  last_updated_date BIGINT
);

CREATE TABLE IF NOT EXISTS payment_info (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  demand_id BIGINT,
  payment_status_id INT,
  last_updated_date BIGINT
);

CREATE TABLE IF NOT EXISTS trucker_info (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  demand_id BIGINT,
  supplier_id INT
);

CREATE TABLE IF NOT EXISTS user_financial_detail (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  user_id INT,
  profile_name VARCHAR(255),
  phone_number VARCHAR(32),
  is_active BIT(1)
);

-- Replica: refer and earn

USE vyom_refer;

CREATE TABLE IF NOT EXISTS log (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  user_phone_number VARCHAR(32),
  referral_phone_number VARCHAR(32)
);

CREATE TABLE IF NOT EXISTS user (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  phone_number BIGINT,
  user_code VARCHAR(64)
);
