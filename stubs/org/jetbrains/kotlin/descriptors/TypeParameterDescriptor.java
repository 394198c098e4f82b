// Stands in for the Kotlin compiler's TypeParameterDescriptor (descriptor of a declared type parameter; kotlin-reflect carries a relocated copy).
package org.jetbrains.kotlin.descriptors;

public interface TypeParameterDescriptor extends ji.i_2 {
}
