/*
 * Shows a one-button alert titled with the app name, with callBack as the OK handler. With a null
 * context, nothing is shown.
 */
package com.gardavio.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.veldenia.media.R;

public class DialogUtility{
    public static void alert(Context ctx, String message,
                             DialogInterface.OnClickListener callBack) {
        if (ctx != null) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);
            alertDialog.setTitle(ctx.getString(R.string.app_name));
            alertDialog.setMessage(message);
            alertDialog.setPositiveButton(R.string.ok, callBack);
            // The dialog is shown at once and is not returned to the caller.
            alertDialog.show();


        }
    }
}
