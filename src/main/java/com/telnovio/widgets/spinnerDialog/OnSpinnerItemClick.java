package com.telnovio.widgets.spinnerDialog;

public interface OnSpinnerItemClick {
    /**
     * position is the item's index in the full list given to SpinnerDialog, whatever the search
     * shows.
     */
    void onClick(String item, int position);
}
