#!/usr/bin/env bash
# Compiles the Kotlin files named in build-tools/kotlin-sources.txt (those that build so far; the
# list only grows) before javac runs, seeing the Java sources, the stubs and R.
# usage: kotlinc.sh COMPILER_CLASSPATH COMPILE_CLASSPATH OUT_DIR GEN_DIR
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
files=$(grep -v '^\s*#' "$root/build-tools/kotlin-sources.txt" | grep . | sed "s#^#$root/#" || true)
[ -n "$files" ] || exit 0
mkdir -p "$3"
exec java -cp "$1" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -nowarn \
  -jvm-target 17 -d "$3" -cp "$2:$3" \
  "-Xjava-source-roots=$root/src/main/java,$root/stubs,$4" $files
