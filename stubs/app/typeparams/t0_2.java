// Stands in for kotlin-reflect's internals (the R8-merged copy; dead for the app): TypeConstructor. a() = its declaration descriptor.
package app.typeparams;

public interface t0_2 extends ji.i_2.TypeConstructor {
}
