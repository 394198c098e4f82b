/*
 * Snapshot of a Displayable's name, second code and second image URL, taken once at construction;
 * @Keep stops code shrinking from removing or renaming it.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import androidx.annotation.Keep;

@Keep
class HeroImageUtils$WalletItem {
    public String name;
    public String barcode;
    public String image;

    public HeroImageUtils$WalletItem(Displayable displayable) {
        this.name = displayable.getName();
        this.barcode = displayable.getCode2();
        this.image = displayable.getImageUrl2();
    }
}
