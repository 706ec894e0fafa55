/*
 * Stand-in for the share library (obfuscated as gdut.bsx.share2.a_2 and its builder a_3), which
 * can't be had here: shares one file through the system chooser.
 */
package gdut.bsx.share2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class a_2 {
    private final Activity activity;
    private final String contentType;
    private final Uri file;

    private a_2(a_3 builder) {
        activity = builder.activity;
        contentType = builder.contentType;
        file = builder.file;
    }

    /** Opens the system chooser with ACTION_SEND carrying the file as its stream. */
    public void a() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(contentType);
        send.putExtra(Intent.EXTRA_STREAM, file);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, null));
    }

    public static class a_3 {
        private final Activity activity;
        private String contentType;
        private Uri file;

        public a_3(Activity activity) {
            this.activity = activity;
        }

        public a_3 a(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public a_3 a(Uri file) {
            this.file = file;
            return this;
        }

        public a_2 a() {
            return new a_2(this);
        }
    }
}
