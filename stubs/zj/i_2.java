// Stands in for kotlin-reflect's internals (R8-merged copy; dead for the app): KotlinTypeRefiner. No member is called.
package zj;

public abstract class i_2 {
}
