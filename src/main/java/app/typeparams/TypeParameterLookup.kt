package app.typeparams

import org.jetbrains.kotlin.descriptors.TypeParameterDescriptor
import app.typeparams.e1_2
import app.typeparams.t0_2
import app.typeparams.v0_2
import app.typeparams.w0_2

/**
 * [TypeParameterLookup] replaces the type parameters it holds with a projection created from
 * their descriptor and leaves every other key unsubstituted.
 */
class TypeParameterLookup(typeParameters: ArrayList<t0_2>) : v0_2() {

    @JvmField
    val typeParameters: List<t0_2> = typeParameters

    /**
     * Gets the projection for the type parameter [key].
     *
     * @param key The key to look up.
     * @return A projection for [key], or `null` if [key] is not one of the held
     * type parameters.
     */
    override fun g(key: t0_2): w0_2? {
        // Membership uses list equality, so a key that is equal to a held type parameter but not
        // the same instance is still substituted.
        return if (key in typeParameters) {
            // Throws ClassCastException if the key's a() does not return a
            // TypeParameterDescriptor.
            e1_2.l(key.a() as TypeParameterDescriptor)
        } else {
            // Null leaves this key unsubstituted, as the class doc describes.
            null
        }
    }
}
