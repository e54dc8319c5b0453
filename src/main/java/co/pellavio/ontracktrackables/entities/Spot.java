/*
 * Holds a row and column read through Gson and formats them into a localized spot label, using N/A
 * for whichever value is null.
 */
package co.pellavio.ontracktrackables.entities;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.managers.ApplicationManager;

import com.google.gson.annotations.SerializedName;

public class Spot {

    public static final String KEY = "spot";

    private static final String ROW_KEY = "row";
    private static final String COLUMN_KEY = "col";

    /**
     * The annotations reuse the key constants, so changing a constant changes which JSON field is
     * read.
     */
    @SerializedName(ROW_KEY)
    private String row;
    @SerializedName(COLUMN_KEY)
    private String column;

    public String getRow() {
        return row;
    }

    public String getColumn() {
        return column;
    }

    @Override
    public String toString() {
        return ApplicationManager.getContext().getString(R.string.trackable_dialog_fragment_spot,
                (row == null ? "N/A" : row), (column == null ? "N/A" : column));
    }
}
