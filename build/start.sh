#!/bin/sh
# The app's start on this machine: builds, then launches MainActivity under Robolectric against
# the replacement server (src/test/.../Launcher.java) and takes typed steps from standard input.
set -e
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt < /dev/null
opens=$(sed -n 's:.*<gson.opens>\(.*\)</gson.opens>.*:\1:p' pom.xml)
exec java -Drobolectric.usePreinstrumentedJars=false $opens \
    -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" \
    org.junit.runner.JUnitCore co.pellavio.ontracktrackables.Launcher
