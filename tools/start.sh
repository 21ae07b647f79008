#!/usr/bin/env bash
# Starts the app under Robolectric from its launcher, against the backend stand-in on 127.0.0.1,
# prints what the screen shows.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dsurefire.printSummary=false \
  -DtrimStackTrace=false -Dsurefire.useFile=false "$@" | grep -v '^\[' || true
