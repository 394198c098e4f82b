package packages;

import java.util.Collection;

import names.QualifiedName;

/**
 * Gives the package fragments (fragments.JavaPackageFragment) of a package name.
 */
public interface PackageFragmentProvider {

    Collection fragments(QualifiedName packageName);
}
