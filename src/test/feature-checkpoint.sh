# Tests feature-checkpoint.
set -e
mvn -q install
goal=com.calrorel.maven.plugin:gitflow:feature-checkpoint
cd "$(mktemp -d)"
git clone -q "$OLDPWD" .
git checkout -q -b feature/x
mvn -q $goal && exit 1
mvn -q $goal -DseparateFinishBranches=true
test "$(git rev-parse finish/feature/x)" = "$(git rev-parse feature/x)"
