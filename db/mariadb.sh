#!/usr/bin/env bash
# Installs MariaDB (Debian's mariadb-server) when missing, starts it on 127.0.0.1 without systemd,
# creates the user of src/main/resources/application.properties and loads the schema.
# Settings: DB_PORT (3306), DB_DIR (/tmp/vyom-mariadb: data, socket, log).
set -euo pipefail
cd "$(dirname "$0")/.."
port=${DB_PORT:-3306}
dir=${DB_DIR:-/tmp/vyom-mariadb}
sock=$dir/mariadb.sock

if ! command -v mariadbd >/dev/null 2>&1; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server
fi

if ! mariadb-admin --socket="$sock" ping >/dev/null 2>&1; then
  if [ ! -d "$dir/data/mysql" ]; then
    mkdir -p "$dir/data"
    chown -R mysql:mysql "$dir"
    mariadb-install-db --datadir="$dir/data" --user=mysql >"$dir/install.log"
  fi
  setsid mariadbd --no-defaults --datadir="$dir/data" --user=mysql --port="$port" \
    --bind-address=127.0.0.1 --socket="$sock" --pid-file="$dir/mariadb.pid" \
    --log-error="$dir/mariadb.log" </dev/null >/dev/null 2>&1 &
  for _ in $(seq 60); do
    mariadb-admin --socket="$sock" ping >/dev/null 2>&1 && break
    sleep 1
  done
fi

mariadb --socket="$sock" <src/main/resources/db/schema.sql
mariadb --socket="$sock" <<'SQL'
CREATE USER IF NOT EXISTS 'pod'@'localhost' IDENTIFIED BY 'pod';
CREATE USER IF NOT EXISTS 'pod'@'127.0.0.1' IDENTIFIED BY 'pod';
GRANT ALL ON vyom_pod.* TO 'pod'@'localhost', 'pod'@'127.0.0.1';
GRANT ALL ON vyom_demand.* TO 'pod'@'localhost', 'pod'@'127.0.0.1';
GRANT ALL ON vyom_refer.* TO 'pod'@'localhost', 'pod'@'127.0.0.1';
SQL
echo "MariaDB on 127.0.0.1:$port (socket $sock)"
