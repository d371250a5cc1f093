#!/usr/bin/env bash
# Installs MariaDB (Debian's mariadb-server) where it is missing, starts it on localhost:3306
# and creates the databases and the user that the build's tests and the webplatform service use.
set -e
DB_USER=${DB_USER:-webplatform}
DB_PASS=${DB_PASS:-webplatform}
SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
if ! command -v mariadbd >/dev/null 2>&1 && ! command -v mysqld >/dev/null 2>&1 && [ ! -x /usr/sbin/mariadbd ]; then
    $SUDO apt-get update -qq
    DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq mariadb-server >/dev/null
fi
if ! mysqladmin ping --silent 2>/dev/null; then
    $SUDO mkdir -p /run/mysqld && $SUDO chown mysql:mysql /run/mysqld 2>/dev/null || true
    ($SUDO /usr/sbin/mariadbd --user=mysql --bind-address=127.0.0.1 --port=3306 >/tmp/mariadbd.log 2>&1 &)
    for i in $(seq 1 60); do mysqladmin ping --silent 2>/dev/null && break; sleep 1; done
fi
$SUDO mysql -uroot <<SQL
CREATE DATABASE IF NOT EXISTS webplatform DEFAULT CHARACTER SET utf8mb4;
CREATE DATABASE IF NOT EXISTS webplatform_test DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS '$DB_USER'@'localhost' IDENTIFIED BY '$DB_PASS';
CREATE USER IF NOT EXISTS '$DB_USER'@'127.0.0.1' IDENTIFIED BY '$DB_PASS';
GRANT ALL ON webplatform.* TO '$DB_USER'@'localhost';
GRANT ALL ON webplatform.* TO '$DB_USER'@'127.0.0.1';
GRANT ALL ON webplatform_test.* TO '$DB_USER'@'localhost';
GRANT ALL ON webplatform_test.* TO '$DB_USER'@'127.0.0.1';
SQL
