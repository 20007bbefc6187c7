/*
 * Carries a push message's action, title, content and two extra strings across an Android Parcel.
 * writeToParcel and the Parcel constructor must handle the five strings in the same order. The
 * checkpoint calls placed between them ignore their marker and touch neither the parcel nor any
 * field, so they don't change that layout. Android uses CREATOR to rebuild single instances and
 * arrays.
 */
package ran6.ahhsx8.eywqxwv.storage;

import android.os.Parcel;
import android.os.Parcelable;

public class PushMessage implements Parcelable {

    public String action;
    public String title;
    public String content;
    public String item0;
    public String item1;

    public PushMessage() { checkpoint(-5353525065962981118L); }

    /**
     * Zero tells Android the parcel holds no special objects such as file descriptors.
     */
    public int describeContents() { return 0; }

    /**
     * The order action, title, content, item0, item1 must match the read order in the Parcel
     * constructor. Changing only one side shifts every later string into the wrong field.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(action);
        dest.writeString(title);
        checkpoint(869019537525326813L);
        dest.writeString(content);
        dest.writeString(item0);
        dest.writeString(item1);
    }

    public PushMessage(Parcel in) {
        checkpoint(-2231982786915354075L);
        action = in.readString();
        title = in.readString();
        content = in.readString();
        item0 = in.readString();
        checkpoint(-3591220392265999829L);
        item1 = in.readString();
    }

    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        public PushMessage createFromParcel(Parcel in) { return new PushMessage(in); }

        // Returns an array of the requested size whose slots all start null.
        public PushMessage[] newArray(int size) { return new PushMessage[size]; }

        public static String buildTitle(long pa, String pb, long pc) { return "Sjhulp"; }

        public static int getFlagCode(int arg) { return -1651989409; }

        public static float getScore() { return 0.32971054F; }

        public static long sumOffset(long pa, long pb, float pc, float pd) { return 2561425087544840748L; }

        public static void logStatus(float pa, boolean pb, float pc) { }

    };

    public static long checkpoint(long marker) { return 5639160759051843030L; }
}
