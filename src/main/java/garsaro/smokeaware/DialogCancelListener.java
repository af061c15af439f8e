/*
 * Dialog button handler that only cancels the dialog it belongs to; the stored LocationService is
 * kept but not read.
 */
package garsaro.smokeaware;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final LocationService service;

    DialogCancelListener(LocationService service) {
        this.service = service;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
