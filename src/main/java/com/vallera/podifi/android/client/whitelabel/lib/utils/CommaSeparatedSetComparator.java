/*
 * Compares two comma-delimited strings as unordered sets. Each string is cleaned, then split on
 * ","; a null cleaned text counts as an empty list. The two match when both lists are empty or
 * when they hold the same elements, whatever the order or duplicates. For example, cleaned texts
 * "a,b,b" and "b,a" both give the set {a,b}, so they match.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class CommaSeparatedSetComparator
        implements ObjectMatcher {

    @Override
    public final boolean matches(Object expected1, Object expected2) {
        String expectedText = listutil.StringUtils.cleanDelimited((String) expected1, ",");
        // This shared empty list is also the fallback for expectedList when the first text cleans
        // to null.
        List actualList = kotlin.collections.EmptyList.INSTANCE;
        List expectedList;
        if (expectedText != null) {
            expectedList = kotlin.text.StringsKt.split(expectedText, new String[]{","}, false, 0);
        } else {
            expectedList = actualList;
        }

        String actualText = listutil.StringUtils.cleanDelimited((String) expected2, ",");
        if (actualText != null) {
            actualList = kotlin.text.StringsKt.split(actualText, new String[]{","}, false, 0);
        }

        // Two empty lists match at once, without building any sets.
        if (((Collection) expectedList).isEmpty() && ((Collection) actualList).isEmpty()) {
            return true;
        } else {
            // the values match when the symmetric difference of both sets is empty
            Set lhActual = kotlin.collections.CollectionsKt.toSet((Iterable) expectedList);

            Set rhActual = kotlin.collections.CollectionsKt.toSet((Iterable) actualList);

            Set lhDiffRh = kotlin.collections.CollectionsKt.toMutableSet((Set) lhActual);

            lhDiffRh.removeAll((Collection) rhActual);

            Set rhDiffLh = kotlin.collections.CollectionsKt.toMutableSet((Set) rhActual);

            rhDiffLh.removeAll((Collection) lhActual);

            Set diff = kotlin.collections.CollectionsKt.toMutableSet((Collection) lhDiffRh);

            // Adding rhDiffLh into diff completes the symmetric difference. For example, {a,b}
            // against {a,c} gives {b} plus {c}, which is not empty, so the result is false.
            kotlin.collections.CollectionsKt.toCollection(rhDiffLh, diff);
            return diff.isEmpty();
        }
    }
}
