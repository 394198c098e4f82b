// Stands in for kotlin-reflect's internals (the R8-merged copy inside app.task.TaggedHolder, kind
// 29, which only keeps it; dead for the app). No member is called.
package ji;

public interface d_2 {
}
