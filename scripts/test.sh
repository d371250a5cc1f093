#!/usr/bin/env bash
# Builds every module and runs all tests: starts MariaDB first (scripts/mariadb.sh).
set -e
cd "$(dirname "$0")/.."
bash scripts/mariadb.sh
mvn -B verify "$@"
