/*
 * Builds the address that another app opens detected page content with, taking the scheme from the
 * detection type.
 */
package com.uc.webkit;

import android.net.Uri;

/** The menu for content the core detected in the page (a phone number, a place, an e-mail address). */
final class ContentMenu {
    private ContentMenu() {
    }

    /** What was detected; contentType uses the platform hit-test types (2 phone, 3 place, 4 e-mail). */
    static final class Info {
        String content;
        int contentType;
        String contentDetail;

        /** The address another app opens the content with. */
        Uri toUri() {
            // Encoding keeps spaces and reserved characters inside the content, e.g. "12 Main St"
            // as a place gives "geo:0,0?q=12%20Main%20St".
            String value = Uri.encode(this.content);
            switch (this.contentType) {
            case android.webkit.WebView.HitTestResult.PHONE_TYPE:
                return Uri.parse("tel:" + value);
            case android.webkit.WebView.HitTestResult.GEO_TYPE:
                return Uri.parse("geo:0,0?q=" + value);
            case android.webkit.WebView.HitTestResult.EMAIL_TYPE:
                return Uri.parse("mailto:" + value);
            default:
                // Any other type parses the content as it is, without encoding.
                return Uri.parse(this.content);
            }
        }
    }
}
