// Stands in for kotlin-reflect's internals (R8-merged copy; dead for the app): CallableDescriptor, a DeclarationDescriptor. No member is called.
package ji;

public interface b_2 extends l_2 {
}
