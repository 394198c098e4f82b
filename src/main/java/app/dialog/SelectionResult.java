package app.dialog;

/**
 * The accepted choice of a single-selection list dialog: the value of the selected row, or null
 * when nothing is selected.
 */
public final class SelectionResult extends DialogResult {

    public final String selectedValue;

    /**
     * The label of the selected row, as shown; for several rows their labels joined with ",".
     * Null when nothing is selected.
     */
    public final String selectedLabel;

    public SelectionResult(String selectedValue) {
        this.selectedValue = selectedValue;
        this.selectedLabel = null;
    }

    public SelectionResult(String selectedValue, String selectedLabel) {
        this.selectedValue = selectedValue;
        this.selectedLabel = selectedLabel;
    }

    /**
     * The result for the rows of a selection: their values and labels, each joined with "," in
     * selection order. A selection of only rows without a value (the "none" row), or an empty
     * selection, gives a null value and label.
     */
    public static SelectionResult of(Iterable<?> selection) {
        StringBuilder values = new StringBuilder();
        StringBuilder labels = new StringBuilder();
        for (Object key : selection) {
            ListItem item = (ListItem) key;
            if (item.value == null) {
                continue;
            }
            if (values.length() > 0) {
                values.append(',');
                labels.append(',');
            }
            values.append(item.value);
            labels.append(item.toString());
        }
        return values.length() == 0 ? new SelectionResult(null, null)
                : new SelectionResult(values.toString(), labels.toString());
    }
}
