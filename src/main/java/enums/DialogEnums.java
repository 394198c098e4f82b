package enums;

/**
 * Names of the loyalty detail sections, for logs.
 */
public final class DialogEnums {

    private DialogEnums() {
    }

    public static String getLabel(int section) {
        switch (section) {
            case 1:
                return "BARCODE";
            case 2:
                return "STAMPS";
            case 3:
                return "TRAIL_MAP";
            case 4:
                return "DESCRIPTION";
            case 5:
                return "NEARBY_SITES_HEADER";
            case 6:
                return "NEARBY_SITE";
            case 7:
                return "SAVE_TO_PAY";
            case 8:
                return "MEMBERSHIP_NUMBER";
            case 9:
                return "MEMBERSHIP_PHOTO";
            case 10:
                return "HEADER_IMAGE";
            default:
                return "null";
        }
    }

    /**
     * The name of ListDialogFragment row style number type, counted from 1 (1 TEXT, 2 SITE), as its
     * "dialog_type" argument takes it.
     */
    public static String nameOf(int type) {
        return app.ui2.ListDialogFragment.Type.values()[type - 1].name();
    }
}
