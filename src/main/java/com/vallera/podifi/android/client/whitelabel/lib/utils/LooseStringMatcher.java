/*
 * Compares two strings loosely under a fixed mode. matches casts both objects to String, so
 * non-String arguments throw ClassCastException, and every mode ends up in matchesLoosely.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import java.util.List;

public final class LooseStringMatcher implements ObjectMatcher
{
    public final int mode;

    public LooseStringMatcher( int mode )
    {
        this.mode = mode;
    }

    @Override
    public boolean matches( Object item, Object other )
    {
        switch ( mode )
        {
            case 0:
                return matchesLoosely( (String) item, (String) other );
            default:
                return matchesLoosely( (String) item, (String) other );
        }
    }

    public final boolean matchesLoosely( String leftStr, String rightStr )
    {
        switch ( mode )
        {
            case 0:
            {
                // Mode 0 counts two strings as equal only when both fall in one set: "1" and
                // "true"; "0", "false" and ""; or "" and null. Example: "" matches both "0" and
                // null, but null does not match "0". "TRUE" matches nothing, and equal strings
                // outside the sets, such as "yes" and "yes", do not match.
                List trueStrings = kotlin.collections.CollectionsKt.listOf( new String[]{ "1", "true" } );
                List falseStrings = kotlin.collections.CollectionsKt.listOf( new String[]{ "0", "false", "" } );
                List nullStrings = kotlin.collections.CollectionsKt.listOf( new String[]{ "", null } );

                List[] sameStrings = new List[ 3 ];
                sameStrings[ 0 ] = trueStrings;
                sameStrings[ 1 ] = falseStrings;
                sameStrings[ 2 ] = nullStrings;

                for ( List curSameSet : (List<List>) kotlin.collections.CollectionsKt.listOf( sameStrings ) )
                {
                    if ( curSameSet.contains( leftStr ) && curSameSet.contains( rightStr ) )
                    {
                        return true;
                    }
                }

                return false;
            }
            default:
                // null is treated as ""
                return ad.e_2.b( leftStr == null ? "" : leftStr, rightStr == null ? "" : rightStr );
        }
    }
}
