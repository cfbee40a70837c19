/*
 * Opens a dialog with one text field and answers the callback once. The answer is the parsed
 * colour on OK, or null on Cancel, on Back, or for an entry the platform cannot parse.
 */
package com.uc.webkit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.ValueCallback;
import android.widget.EditText;

/**
 * The built-in chooser for an input of type color: the colour as #RRGGBB, edited in a dialog. OK
 * answers the parsed colour; an entry that is no colour, Cancel or Back answers null.
 */
final class ColorChooserHelper {
    private ColorChooserHelper() {
    }

    static void show(Context context, int color, final ValueCallback<Integer> callback) {
        final EditText text = new EditText(context);
        text.setSingleLine(true);
        // Alpha is dropped, so 0xFF336699 shows as "#336699".
        text.setText(String.format("#%06X", color & 0xFFFFFF));
        new AlertDialog.Builder(context).setView(text)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Integer chosen;
                        try {
                            // Color.parseColor also takes "#AARRGGBB" and colour names, so the
                            // answer can carry an alpha other than opaque.
                            chosen = Integer.valueOf(android.graphics.Color.parseColor(text.getText().toString().trim()));
                        } catch (IllegalArgumentException e) {
                            chosen = null;
                        } catch (StringIndexOutOfBoundsException e) {
                            chosen = null;
                        }
                        callback.onReceiveValue(chosen);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling fires the cancel listener below, so Cancel and Back share the
                        // null answer.
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        callback.onReceiveValue(null);
                    }
                })
                .show();
    }
}
