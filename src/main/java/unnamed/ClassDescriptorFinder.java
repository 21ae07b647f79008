/*
 * Resolves a ClassId to a class descriptor by asking the package fragments of that class's
 * package, in the order the provider returns them, and returning the first one that finds it, or
 * null when none does. Null checks on the argument and on the derived package name run before any
 * fragment is visited.
 */
package unnamed;

public final class ClassDescriptorFinder implements ClassLookup {
    public final PackageFragmentProvider packageFragmentProvider;

    public ClassDescriptorFinder(PackageFragmentProvider packageFragmentProvider) {
        Intrinsics.checkNotNullParameter(packageFragmentProvider, "packageFragmentProvider");
        this.packageFragmentProvider = packageFragmentProvider;
    }

    @Override
    public ClassDescriptor findClass(ClassId classId) {
        Intrinsics.checkNotNullParameter(classId, "classId");

        // Only deserialized fragments of the class's package are searched
        FqName packageFqName = classId.getPackageFqName();
        Intrinsics.checkNotNullExpressionValue(packageFqName, "classId.packageFqName");
        for (PackageFragmentDescriptor packageFragment : PackageFragmentUtils.getPackageFragments(packageFragmentProvider, packageFqName)) {
            if (!(packageFragment instanceof DeserializedPackageFragment)) continue;

            ClassDescriptor found = ((DeserializedPackageFragment) packageFragment)
                    .getClassDataFinder().findClass(classId);
            // Stops at the first fragment that knows the class, so later fragments that also hold
            // it are never consulted.
            if (found != null) return found;
        }

        return null;
    }
}
