// Stands in for kotlin-reflect's internals (the R8-merged copy in app.maps.MapRendererUtils; dead for the app): FunctionClassKind.
package hi;

public enum e_2 {
    Function, SuspendFunction
}
