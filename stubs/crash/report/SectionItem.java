// Stands in for the abstract custom-attribute type of Crashlytics' report model (not served) that
// crash.report.CustomAttribute implements.
package crash.report;

public abstract class SectionItem {
}
