package com.vallera.podifi.android.client.whitelabel.lib.utils;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Compares two comma-separated values as sets, so order and duplicates do not matter. For example,
 * "a,b,a" matches "b,a".
 */
public final class CommaSeparatedSetComparator
        implements ObjectMatcher {

    @Override
    public final boolean matches(Object expected1, Object expected2) {
        String expectedText = ng.h_2.p((String) expected1, ",");
        // This list is the default for a null input. Two null inputs share it and therefore always
        // match.
        List actualList = kh.q_2.d;
        List expectedList;
        if (expectedText != null) {
            expectedList = ik.n_2.d2(expectedText, new String[]{","}, 0, 6);
        } else {
            expectedList = actualList;
        }

        String actualText = ng.h_2.p((String) expected2, ",");
        if (actualText != null) {
            actualList = ik.n_2.d2(actualText, new String[]{","}, 0, 6);
        }

        if (((Collection) expectedList).isEmpty() && ((Collection) actualList).isEmpty()) {
            return true;
        } else {
            // the values match when the symmetric difference of both sets is empty
            Set lhActual = kh.o_2.m1((Iterable) expectedList);

            Set rhActual = kh.o_2.m1((Iterable) actualList);

            Set lhDiffRh = kh.o_2.l1((Set) lhActual);

            lhDiffRh.removeAll((Collection) rhActual);

            Set rhDiffLh = kh.o_2.l1((Set) rhActual);

            rhDiffLh.removeAll((Collection) lhActual);

            Set diff = kh.o_2.l1((Collection) lhDiffRh);

            kh.n_2.D0(rhDiffLh, diff);
            return diff.isEmpty();
        }
    }
}
