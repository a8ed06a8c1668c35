#!/usr/bin/env bash
# Debian packages the Maven build needs (tools/android-res.sh): aapt 1 (Android 10) and the API 29 framework-res.apk
set -euo pipefail
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi
aapt v
