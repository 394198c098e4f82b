// Stands in for the abstract build-id-mapping type of Crashlytics' report model (not served) that
// crash.report.BuildIdMappingForArch implements.
package crash.report;

public abstract class BuildIdMapping {
}
